/*
 * Fills a ProcesionesFragment's presenter field from a Provider of ProcesionesPresenter, which the
 * injector keeps from its constructor or the create factory. injectMembers rejects a null
 * fragment, while the static injectPresenter does the same assignment without that check.
 */
package com.quamemex.semanasantabaena.procesiones.view;

import com.quamemex.semanasantabaena.procesiones.presenter.ProcesionesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcesionesFragment_MembersInjector implements MembersInjector<ProcesionesFragment> {
    private final Provider<ProcesionesPresenter> presenterProvider;

    public ProcesionesFragment_MembersInjector(Provider<ProcesionesPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProcesionesFragment> create(Provider<ProcesionesPresenter> presenterProvider) {
        return new ProcesionesFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProcesionesFragment instance) {
        // A null fragment fails here with a clear message instead of on the field write below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // aqui se inyecta el presenter en la variable del fragment
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * The provider is asked again on each call, so whether the fragment gets a new presenter
     * depends on that Provider.
     */
    public static void injectPresenter(ProcesionesFragment instance, Provider<ProcesionesPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
