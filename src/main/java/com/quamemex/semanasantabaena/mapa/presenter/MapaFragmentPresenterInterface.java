/*
 * What the map screen asks of its presenter: hourly weather, the server status check and pasos
 * from either server.
 */
package com.quamemex.semanasantabaena.mapa.presenter;

import android.app.Activity;

import org.lucasr.twowayview.TwoWayView;

public interface MapaFragmentPresenterInterface {

    void getWeather(Activity activity, TwoWayView lvItems);

    void checkServers(String clave);

    void getPasosS1();

    void getPasosS2();
}
