/*
 * Implements AppComponent by wiring AppModule's provider methods into three chains, one per
 * screen: an interactor provider and a view provider feed a presenter provider, which feeds the
 * members injector of the matching fragment. Every provider is wrapped in DoubleCheck, so each
 * binding is built at most once per component instance and then reused. The Builder must receive a
 * module before build(); initialize then runs once from the constructor, and each inject method
 * only delegates to its stored injector. BaseActivity and ProcesionesFragment share one memoized
 * procesiones presenter provider.
 */
package com.quamemex.semanasantabaena.Injection.components;

import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.BaseActivity.BaseActivity_MembersInjector;
import com.quamemex.semanasantabaena.Injection.modules.AppModule;
import com.quamemex.semanasantabaena.Injection.modules.AppModule_ProvideMapaInteractorFactory;
import com.quamemex.semanasantabaena.Injection.modules.AppModule_ProvideMessageInteractorFactory;
import com.quamemex.semanasantabaena.Injection.modules.AppModule_ProvidesMapViewFactory;
import com.quamemex.semanasantabaena.Injection.modules.AppModule_ProvidesMapaPresenterFactory;
import com.quamemex.semanasantabaena.Injection.modules.AppModule_ProvidesMessagesPresenterFactory;
import com.quamemex.semanasantabaena.Injection.modules.AppModule_ProvidesMessagesViewFactory;
import com.quamemex.semanasantabaena.Injection.modules.AppModule_ProvidesRutasInteractorFactory;
import com.quamemex.semanasantabaena.Injection.modules.AppModule_ProvidesRutasPresenterFactory;
import com.quamemex.semanasantabaena.Injection.modules.AppModule_ProvidesViewFactory;
import com.quamemex.semanasantabaena.mapa.interactor.MapaFragmentInteractorInterface;
import com.quamemex.semanasantabaena.mapa.presenter.MapaFragmentPresenter;
import com.quamemex.semanasantabaena.mapa.view.MapFragment;
import com.quamemex.semanasantabaena.mapa.view.MapFragmentView;
import com.quamemex.semanasantabaena.mapa.view.MapFragment_MembersInjector;
import com.quamemex.semanasantabaena.messages.interactor.ListadoMensajesInteractorInterface;
import com.quamemex.semanasantabaena.messages.presenter.ListadoMensajesPresenter;
import com.quamemex.semanasantabaena.messages.view.ListadoMensajesFragment;
import com.quamemex.semanasantabaena.messages.view.ListadoMensajesFragment_MembersInjector;
import com.quamemex.semanasantabaena.messages.view.ListadoMensajesView;
import com.quamemex.semanasantabaena.procesiones.interactor.ProcesionesInteractorInterface;
import com.quamemex.semanasantabaena.procesiones.presenter.ProcesionesPresenter;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionesFragment;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionesFragment_MembersInjector;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionesView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each injector holds the presenter provider it sets on its target; all four are assigned once
   * in initialize and never reassigned.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  private MembersInjector<ListadoMensajesFragment> listadoMensajesFragmentMembersInjector;

  private MembersInjector<ProcesionesFragment> procesionesFragmentMembersInjector;

  /**
   * Interactor, view and presenter providers, each DoubleCheck-wrapped so it returns one cached
   * instance for the life of this component.
   */
  private Provider<MapaFragmentInteractorInterface> provideMapaInteractorProvider;

  private Provider<ListadoMensajesInteractorInterface> provideMessageInteractorProvider;

  private Provider<ProcesionesInteractorInterface> providesRutasInteractorProvider;

  private Provider<MapFragmentView> providesMapViewProvider;

  private Provider<ListadoMensajesView> providesMessagesViewProvider;

  private Provider<ProcesionesView> providesViewProvider;

  private Provider<MapaFragmentPresenter> providesMapaPresenterProvider;

  private Provider<ListadoMensajesPresenter> providesMessagesPresenterProvider;

  private Provider<ProcesionesPresenter> providesRutasPresenterProvider;

  /**
   * Private so instances come only from Builder.build(), which has already checked that a module
   * is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Within each chain the interactor and view providers are assigned before the presenter factory
   * that captures them, and the presenter provider before the injector; in the other order the
   * factory would capture a null field and fail on its first get(). No interactor, view or
   * presenter is built here, because the factories call the module only when get() runs.
   */
  private void initialize(final Builder builder) {
    this.providesRutasInteractorProvider =
        DoubleCheck.provider(AppModule_ProvidesRutasInteractorFactory.create(builder.appModule));
    this.providesViewProvider =
        DoubleCheck.provider(AppModule_ProvidesViewFactory.create(builder.appModule));
    // Example: the first get() on this provider calls the interactor and view providers once each,
    // then module.providesRutasPresenter; later calls return that cached presenter without
    // touching the module again.
    this.providesRutasPresenterProvider =
        DoubleCheck.provider(
            AppModule_ProvidesRutasPresenterFactory.create(
                builder.appModule, providesRutasInteractorProvider, providesViewProvider));
    this.procesionesFragmentMembersInjector =
        ProcesionesFragment_MembersInjector.create(providesRutasPresenterProvider);
    // BaseActivity is fed from the same memoized procesiones presenter provider as
    // ProcesionesFragment, not from a separate one.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(providesRutasPresenterProvider);
    this.provideMapaInteractorProvider =
        DoubleCheck.provider(AppModule_ProvideMapaInteractorFactory.create(builder.appModule));
    this.providesMapViewProvider =
        DoubleCheck.provider(AppModule_ProvidesMapViewFactory.create(builder.appModule));
    this.providesMapaPresenterProvider =
        DoubleCheck.provider(
            AppModule_ProvidesMapaPresenterFactory.create(
                builder.appModule, provideMapaInteractorProvider, providesMapViewProvider));
    this.mapFragmentMembersInjector =
        MapFragment_MembersInjector.create(providesMapaPresenterProvider);
    this.provideMessageInteractorProvider =
        DoubleCheck.provider(AppModule_ProvideMessageInteractorFactory.create(builder.appModule));
    this.providesMessagesViewProvider =
        DoubleCheck.provider(AppModule_ProvidesMessagesViewFactory.create(builder.appModule));
    this.providesMessagesPresenterProvider =
        DoubleCheck.provider(
            AppModule_ProvidesMessagesPresenterFactory.create(
                builder.appModule, provideMessageInteractorProvider, providesMessagesViewProvider));
    this.listadoMensajesFragmentMembersInjector =
        ListadoMensajesFragment_MembersInjector.create(providesMessagesPresenterProvider);
  }

  @Override
  public void inject(ProcesionesFragment procesionesFragment) {
    procesionesFragmentMembersInjector.injectMembers(procesionesFragment);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    mapFragmentMembersInjector.injectMembers(mapFragment);
  }

  @Override
  public void inject(ListadoMensajesFragment listadoMensajesFragment) {
    listadoMensajesFragmentMembersInjector.injectMembers(listadoMensajesFragment);
  }

  /**
   * Collects the single required module; appModule() rejects null at once and build() rejects a
   * missing module, so a built component always has a non-null module.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Reached when appModule() was never called; the exception message names the module class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Throws on null here so the error points at this call rather than at build(); calling this
      // twice keeps the last module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
