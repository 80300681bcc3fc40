/*
 * Connects the processions view to two data sources. It asks the interactor for the procession
 * list and forwards the result to the view. It also starts a GetWeather task with one forecast
 * request per procession, gets the weather list back through weatherListener and passes it on to
 * the view. It picks the page the view shows first by comparing each procession's date with the
 * current time. The presenter keeps no lists of its own, so the view passes them in on each call.
 */
package com.quamemex.semanasantabaena.procesiones.presenter;

import android.content.Context;
import android.util.Log;

import be.hcpl.android.forecast.Units;

import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Weather;
import com.quamemex.semanasantabaena.procesiones.interactor.ProcesionesInteractorInterface;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionesView;
import com.quamemex.semanasantabaena.utils.GetWeather;
import com.quamemex.semanasantabaena.utils.MyForecastCallBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProcesionesPresenter implements ProcesionesPresenterInterface, ProcesionesInteractorInterface.ProcesionesInteractorCallback, GetWeather.WeatherTaskGridListener {

    // interactor interface
    private final ProcesionesInteractorInterface procesionesInteractor;
    private final ProcesionesView procesionesView;

    public ProcesionesPresenter(ProcesionesInteractorInterface procesionesInteractor, ProcesionesView procesionesView){
        this.procesionesInteractor = procesionesInteractor;
        this.procesionesView = procesionesView;
    }

    @Override
    public void getProcesiones(Context context) {
        // Passes itself as the callback, so results arrive in onSuccess or onError.
        procesionesInteractor.getProcesiones(context, this);
    }

    @Override
    public void getWeather(Context context, ArrayList<Procesion> listProcesiones){
        GetWeather getWeather = new GetWeather(context);
        // Registers this presenter to receive the finished list in weatherListener.
        getWeather.weatherListener = this;
        getWeather.procesionesListener(listProcesiones);
        // The task receives one builder per procession in list order, which is the order the
        // adapter later reads the weather by page position.
        getWeather.execute(getWeather(listProcesiones));
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(List<Procesion> procesionArrayList) {
        procesionesView.setProcesiones(procesionArrayList);
    }

    /**
     * Builds a one-element list holding the forecast request for a single procession, with the
     * same fixed coordinates and time format as getWeather.
     */
    public ArrayList<MyForecastCallBuilder> createForeCastBuilder(Procesion procesion){
        ArrayList<MyForecastCallBuilder> builderList = new ArrayList<>();
        MyForecastCallBuilder builder = new MyForecastCallBuilder();
        builder.key("YOUR_FORECAST_API_KEY")
                .latitude(37.617)
                .longitude(-4.324)
                .time(procesion.getFechaCompleta() + "T" + procesion.getHora() + ":00")
                .units(Units.AUTO);

        builderList.add(builder);

        return builderList;
    }

    /**
     * Every request uses the same fixed latitude and longitude, not the procession's own
     * coordinates. Only the time differs: the date, a "T", the hour text and ":00" for seconds.
     */
    private ArrayList<MyForecastCallBuilder> getWeather(List<Procesion> procesionList){
        ArrayList<MyForecastCallBuilder> builderList = new ArrayList<>();

        for(int i = 0; i < procesionList.size(); i++){
            Log.d("WEATHER", "Cargando tiempo:" + i);
            MyForecastCallBuilder builder = new MyForecastCallBuilder();
            builder.key("YOUR_FORECAST_API_KEY")
                    .latitude(37.617)
                    .longitude(-4.324)
                    .time(procesionList.get(i).getFechaCompleta() + "T" + procesionList.get(i).getHora() + ":00")
                    .units(Units.AUTO);

            builderList.add(builder);
        }

        return builderList;
    }

    @Override
    public void weatherListener(ArrayList<Weather> weatherList) {
        procesionesView.setWeatherList(weatherList);

    }

    @Override
    public void showFirstItemShowed(List<Procesion> procesionList) {
        // Example: with three processions of which the first two have already started, index 2
        // goes to the view; if none is still to come, setItemShowed is never called and the view
        // keeps its page.
        for (int i = 0; i < procesionList.size(); i++){
            Calendar now = Calendar.getInstance();
            Calendar fechaProcesion = procesionList.get(i).fecha();
            // The first procession still to come is the page shown first.
            if (now.compareTo(fechaProcesion) == -1) {
                procesionesView.setItemShowed(i);
                break;
            }
        }
    }
}
