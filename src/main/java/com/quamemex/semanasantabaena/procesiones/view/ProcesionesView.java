/*
 * Methods a presenter calls to push data to the processions screen: the procession list, which
 * item to show, and the weather forecasts.
 */
package com.quamemex.semanasantabaena.procesiones.view;

import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Weather;

import java.util.ArrayList;
import java.util.List;

public interface ProcesionesView {

    void setProcesiones(List<Procesion> procesiones);

    void setItemShowed(int position);

    void setWeatherList(ArrayList<Weather> weatherList);

}
