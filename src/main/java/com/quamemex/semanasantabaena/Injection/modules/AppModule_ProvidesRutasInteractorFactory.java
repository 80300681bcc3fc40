/*
 * Adapts AppModule.providesRutasInteractor to the Factory interface: each get() calls the module
 * again and yields a new procesiones interactor, unless the component wraps this factory in a
 * caching provider.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.procesiones.interactor.ProcesionesInteractorInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesRutasInteractorFactory
    implements Factory<ProcesionesInteractorInterface> {
  private final AppModule module;

  public AppModule_ProvidesRutasInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProcesionesInteractorInterface get() {
    // A null from the module is turned into an exception with this message rather than being
    // handed to a presenter.
    return Preconditions.checkNotNull(
        module.providesRutasInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProcesionesInteractorInterface> create(AppModule module) {
    return new AppModule_ProvidesRutasInteractorFactory(module);
  }
}
