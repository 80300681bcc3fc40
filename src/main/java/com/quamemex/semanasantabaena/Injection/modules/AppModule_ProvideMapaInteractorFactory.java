/*
 * Adapts AppModule.provideMapaInteractor to the Factory interface: each get() calls the module
 * again, so a new interactor results per call unless the component wraps this factory in a caching
 * provider.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.mapa.interactor.MapaFragmentInteractorInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMapaInteractorFactory
    implements Factory<MapaFragmentInteractorInterface> {
  private final AppModule module;

  public AppModule_ProvideMapaInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MapaFragmentInteractorInterface get() {
    // A null from the module becomes an exception with the message below instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.provideMapaInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapaFragmentInteractorInterface> create(AppModule module) {
    return new AppModule_ProvideMapaInteractorFactory(module);
  }
}
