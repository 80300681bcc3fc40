/*
 * Sets the fragment's presenter field from a provider, either through an instance made by create
 * or through the static injectPresenter helper.
 */
package com.quamemex.semanasantabaena.messages.view;

import com.quamemex.semanasantabaena.messages.presenter.ListadoMensajesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListadoMensajesFragment_MembersInjector implements MembersInjector<ListadoMensajesFragment> {
  private final Provider<ListadoMensajesPresenter> presenterProvider;

  public ListadoMensajesFragment_MembersInjector(Provider<ListadoMensajesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListadoMensajesFragment> create(Provider<ListadoMensajesPresenter> presenterProvider) {
      return new ListadoMensajesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListadoMensajesFragment instance) {
    // A null target fails at once with an explicit message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ListadoMensajesFragment instance, Provider<ListadoMensajesPresenter> presenterProvider) {
    // Each call asks the provider again, so whether the same presenter comes back depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }
}
