/*
 * Builds a procesiones presenter on each get() by pulling an interactor and a view from the two
 * providers given at creation and passing them to AppModule.providesRutasPresenter. The providers
 * are stored, not resolved, at construction, so nothing is fetched until get() runs. With the
 * component's caching providers, repeated calls reuse the same interactor and view.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.procesiones.interactor.ProcesionesInteractorInterface;
import com.quamemex.semanasantabaena.procesiones.presenter.ProcesionesPresenter;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRutasPresenterFactory implements Factory<ProcesionesPresenter> {
  private final AppModule module;

  private final Provider<ProcesionesInteractorInterface> procesionesInteractorProvider;

  private final Provider<ProcesionesView> procesionesViewProvider;

  public AppModule_ProvidesRutasPresenterFactory(
      AppModule module,
      Provider<ProcesionesInteractorInterface> procesionesInteractorProvider,
      Provider<ProcesionesView> procesionesViewProvider) {
    this.module = module;
    this.procesionesInteractorProvider = procesionesInteractorProvider;
    this.procesionesViewProvider = procesionesViewProvider;
  }

  @Override
  public ProcesionesPresenter get() {
    // The interactor is fetched before the view, both before the module method runs; a null
    // presenter from the module is rejected with the message below.
    return Preconditions.checkNotNull(
        module.providesRutasPresenter(
            procesionesInteractorProvider.get(), procesionesViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProcesionesPresenter> create(
      AppModule module,
      Provider<ProcesionesInteractorInterface> procesionesInteractorProvider,
      Provider<ProcesionesView> procesionesViewProvider) {
    return new AppModule_ProvidesRutasPresenterFactory(
        module, procesionesInteractorProvider, procesionesViewProvider);
  }
}
