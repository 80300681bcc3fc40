/*
 * Sets BaseActivity's presenter field from a provider, so each injection takes whatever instance
 * the provider returns at that moment.
 */
package com.quamemex.semanasantabaena.BaseActivity;

import com.quamemex.semanasantabaena.procesiones.presenter.ProcesionesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ProcesionesPresenter> presenterProvider;

  public BaseActivity_MembersInjector(Provider<ProcesionesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ProcesionesPresenter> presenterProvider) {
    return new BaseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected with NullPointerException before any field is touched; the
    // static injectPresenter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      BaseActivity instance, Provider<ProcesionesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
