/*
 * Builds a messages presenter on each get() by pulling an interactor and a view from the two
 * providers given at creation and passing them to AppModule.providesMessagesPresenter. The
 * providers are stored, not resolved, at construction, so nothing is fetched until get() runs.
 * When the component passes caching providers, repeated calls reuse the same interactor and view
 * instances.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.messages.interactor.ListadoMensajesInteractorInterface;
import com.quamemex.semanasantabaena.messages.presenter.ListadoMensajesPresenter;
import com.quamemex.semanasantabaena.messages.view.ListadoMensajesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMessagesPresenterFactory
    implements Factory<ListadoMensajesPresenter> {
  private final AppModule module;

  private final Provider<ListadoMensajesInteractorInterface>
      listadoMensajesInteractorInterfaceProvider;

  private final Provider<ListadoMensajesView> mensajesViewProvider;

  public AppModule_ProvidesMessagesPresenterFactory(
      AppModule module,
      Provider<ListadoMensajesInteractorInterface> listadoMensajesInteractorInterfaceProvider,
      Provider<ListadoMensajesView> mensajesViewProvider) {
    this.module = module;
    this.listadoMensajesInteractorInterfaceProvider = listadoMensajesInteractorInterfaceProvider;
    this.mensajesViewProvider = mensajesViewProvider;
  }

  @Override
  public ListadoMensajesPresenter get() {
    // The interactor is fetched before the view, both before the module method runs; when the view
    // comes from the component's view factory, a module built for another screen fails there
    // before any presenter exists.
    return Preconditions.checkNotNull(
        module.providesMessagesPresenter(
            listadoMensajesInteractorInterfaceProvider.get(), mensajesViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListadoMensajesPresenter> create(
      AppModule module,
      Provider<ListadoMensajesInteractorInterface> listadoMensajesInteractorInterfaceProvider,
      Provider<ListadoMensajesView> mensajesViewProvider) {
    return new AppModule_ProvidesMessagesPresenterFactory(
        module, listadoMensajesInteractorInterfaceProvider, mensajesViewProvider);
  }
}
