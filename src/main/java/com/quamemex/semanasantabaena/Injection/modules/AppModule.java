/*
 * Supplies the views, presenters and interactors of three screens to the component. Each
 * constructor stores only one view, so a module serves one screen: the other two view fields stay
 * null, and requesting one of those views makes its factory throw because the bindings are
 * non-nullable. Presenters are built from an injected interactor and view, while interactors are
 * created with no arguments. The @Singleton marks make the component cache each result, so each
 * method runs at most once per component.
 */
package com.quamemex.semanasantabaena.Injection.modules;

import com.quamemex.semanasantabaena.mapa.interactor.MapaFragmentInteractor;
import com.quamemex.semanasantabaena.mapa.interactor.MapaFragmentInteractorInterface;
import com.quamemex.semanasantabaena.mapa.presenter.MapaFragmentPresenter;
import com.quamemex.semanasantabaena.mapa.view.MapFragmentView;
import com.quamemex.semanasantabaena.messages.interactor.ListadoMensajesInteractor;
import com.quamemex.semanasantabaena.messages.interactor.ListadoMensajesInteractorInterface;
import com.quamemex.semanasantabaena.messages.presenter.ListadoMensajesPresenter;
import com.quamemex.semanasantabaena.messages.view.ListadoMensajesView;
import com.quamemex.semanasantabaena.procesiones.interactor.ProcesionesInteractor;
import com.quamemex.semanasantabaena.procesiones.interactor.ProcesionesInteractorInterface;
import com.quamemex.semanasantabaena.procesiones.presenter.ProcesionesPresenter;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionesView;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    /**
     * Only the field matching the constructor used is set; the other two remain null.
     */
    private ProcesionesView view;
    private MapFragmentView mapView;
    private ListadoMensajesView mensajesView;

    public AppModule(ProcesionesView view){
        this.view = view;
    }

    public AppModule(MapFragmentView mapView) {
        this.mapView = mapView;
    }

    public AppModule(ListadoMensajesView mensajesView) {
        this.mensajesView = mensajesView;
    }

    /**
     * Returns the stored view as is, which is null when the module was built for another screen.
     */
    @Provides
    @Singleton
    public ProcesionesView providesView(){
        return view;
    }

    @Provides
    @Singleton
    public MapFragmentView providesMapView(){
        return mapView;
    }

    @Provides
    @Singleton
    public ListadoMensajesView providesMessagesView(){
        return mensajesView;
    }

    /**
     * Its arguments come from the component's interactor and view bindings, so the presenter
     * receives the cached view instance.
     */
    @Singleton
    @Provides
    public ProcesionesPresenter providesRutasPresenter(ProcesionesInteractorInterface procesionesInteractor, ProcesionesView view){
        return new ProcesionesPresenter(procesionesInteractor, view);
    }

    @Singleton
    @Provides
    public MapaFragmentPresenter providesMapaPresenter(MapaFragmentInteractorInterface mapaFragmentInteractorInterface, MapFragmentView mapFragmentView){
        return new MapaFragmentPresenter(mapaFragmentInteractorInterface, mapFragmentView);
    }

    @Singleton
    @Provides
    public ListadoMensajesPresenter providesMessagesPresenter(ListadoMensajesInteractorInterface listadoMensajesInteractorInterface, ListadoMensajesView mensajesView){
        return new ListadoMensajesPresenter(listadoMensajesInteractorInterface, mensajesView);
    }

    /**
     * Returns a fresh interactor on each call; reuse comes only from the component's caching.
     */
    @Singleton
    @Provides
    public ProcesionesInteractorInterface providesRutasInteractor(){
        return new ProcesionesInteractor();
    }

    @Singleton
    @Provides
    public MapaFragmentInteractorInterface provideMapaInteractor(){
        return new MapaFragmentInteractor();
    }

    @Singleton
    @Provides
    public ListadoMensajesInteractorInterface provideMessageInteractor(){
        return new ListadoMensajesInteractor();
    }
}
