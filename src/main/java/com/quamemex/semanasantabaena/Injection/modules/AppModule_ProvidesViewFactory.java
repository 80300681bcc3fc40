/*
 * Adapts AppModule.providesView to the Factory interface; get() returns the module's stored
 * procesiones view, which is null for a module created for another screen.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.procesiones.view.ProcesionesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesViewFactory implements Factory<ProcesionesView> {
  private final AppModule module;

  public AppModule_ProvidesViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProcesionesView get() {
    // That null case throws here with the message below.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProcesionesView> create(AppModule module) {
    return new AppModule_ProvidesViewFactory(module);
  }
}
