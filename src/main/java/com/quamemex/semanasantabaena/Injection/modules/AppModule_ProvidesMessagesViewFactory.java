/*
 * Adapts AppModule.providesMessagesView to the Factory interface; get() returns the module's
 * stored messages view, which is null for a module created for another screen.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.messages.view.ListadoMensajesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesMessagesViewFactory implements Factory<ListadoMensajesView> {
  private final AppModule module;

  public AppModule_ProvidesMessagesViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ListadoMensajesView get() {
    // That null case throws here with the message below.
    return Preconditions.checkNotNull(
        module.providesMessagesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListadoMensajesView> create(AppModule module) {
    return new AppModule_ProvidesMessagesViewFactory(module);
  }
}
