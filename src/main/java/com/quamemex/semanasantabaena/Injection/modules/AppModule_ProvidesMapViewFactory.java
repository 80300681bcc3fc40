/*
 * Adapts AppModule.providesMapView to the Factory interface; get() returns the module's stored map
 * view, which is null for a module created for another screen.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.mapa.view.MapFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesMapViewFactory implements Factory<MapFragmentView> {
  private final AppModule module;

  public AppModule_ProvidesMapViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MapFragmentView get() {
    // That null case throws here with the message below.
    return Preconditions.checkNotNull(
        module.providesMapView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapFragmentView> create(AppModule module) {
    return new AppModule_ProvidesMapViewFactory(module);
  }
}
