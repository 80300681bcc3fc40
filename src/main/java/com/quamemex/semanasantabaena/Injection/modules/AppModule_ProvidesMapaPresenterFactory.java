/*
 * Builds a map presenter on each get() by pulling an interactor and a view from the two providers
 * given at creation and passing them to AppModule.providesMapaPresenter. The providers are stored,
 * not resolved, at construction, so nothing is fetched until get() runs. When the component passes
 * caching providers, repeated calls reuse the same interactor and view.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.mapa.interactor.MapaFragmentInteractorInterface;
import com.quamemex.semanasantabaena.mapa.presenter.MapaFragmentPresenter;
import com.quamemex.semanasantabaena.mapa.view.MapFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMapaPresenterFactory
    implements Factory<MapaFragmentPresenter> {
  private final AppModule module;

  private final Provider<MapaFragmentInteractorInterface> mapaFragmentInteractorInterfaceProvider;

  private final Provider<MapFragmentView> mapFragmentViewProvider;

  public AppModule_ProvidesMapaPresenterFactory(
      AppModule module,
      Provider<MapaFragmentInteractorInterface> mapaFragmentInteractorInterfaceProvider,
      Provider<MapFragmentView> mapFragmentViewProvider) {
    this.module = module;
    this.mapaFragmentInteractorInterfaceProvider = mapaFragmentInteractorInterfaceProvider;
    this.mapFragmentViewProvider = mapFragmentViewProvider;
  }

  @Override
  public MapaFragmentPresenter get() {
    // Both dependencies are resolved before the module method runs, so when the view comes from
    // the component's view factory, a null view throws there before any presenter is made; a null
    // presenter is rejected here.
    return Preconditions.checkNotNull(
        module.providesMapaPresenter(
            mapaFragmentInteractorInterfaceProvider.get(), mapFragmentViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapaFragmentPresenter> create(
      AppModule module,
      Provider<MapaFragmentInteractorInterface> mapaFragmentInteractorInterfaceProvider,
      Provider<MapFragmentView> mapFragmentViewProvider) {
    return new AppModule_ProvidesMapaPresenterFactory(
        module, mapaFragmentInteractorInterfaceProvider, mapFragmentViewProvider);
  }
}
