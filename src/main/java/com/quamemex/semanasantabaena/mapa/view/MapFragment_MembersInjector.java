/*
 * Fills MapFragment's presenter field from a provider. Each injection asks the provider again, so
 * whether fragments share one presenter depends on the provider's scope. Injecting into a null
 * fragment fails with a NullPointerException, while the static injectPresenter skips that check.
 */
package com.quamemex.semanasantabaena.mapa.view;

import com.quamemex.semanasantabaena.mapa.presenter.MapaFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapaFragmentPresenter> presenterProvider;

  public MapFragment_MembersInjector(Provider<MapaFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<MapaFragmentPresenter> presenterProvider) {
      return new MapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MapFragment instance, Provider<MapaFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
