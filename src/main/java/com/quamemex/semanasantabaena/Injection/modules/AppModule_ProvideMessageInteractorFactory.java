/*
 * Adapts AppModule.provideMessageInteractor to the Factory interface: each get() calls the module
 * again and yields a new interactor, unless the component wraps this factory in a caching
 * provider.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.messages.interactor.ListadoMensajesInteractorInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMessageInteractorFactory
    implements Factory<ListadoMensajesInteractorInterface> {
  private final AppModule module;

  public AppModule_ProvideMessageInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ListadoMensajesInteractorInterface get() {
    // A null from the module is turned into an exception with this message rather than being
    // handed to a presenter.
    return Preconditions.checkNotNull(
        module.provideMessageInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListadoMensajesInteractorInterface> create(AppModule module) {
    return new AppModule_ProvideMessageInteractorFactory(module);
  }
}
