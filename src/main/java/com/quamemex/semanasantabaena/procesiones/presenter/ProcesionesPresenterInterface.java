/*
 * Operations the processions view calls on its presenter: loading the procession list, starting
 * the forecasts for a list, and choosing the first page to show.
 */
package com.quamemex.semanasantabaena.procesiones.presenter;

import android.content.Context;

import com.quamemex.semanasantabaena.clasesbase.Procesion;

import java.util.ArrayList;
import java.util.List;

public interface ProcesionesPresenterInterface {
    void getProcesiones(Context context);
    void getWeather(Context context,ArrayList<Procesion> listProcesiones);
    void showFirstItemShowed(List<Procesion> procesionList);
}
