/*
 * Runs off the main thread: doInBackground asks the forecast service once for each date passed. It
 * keeps the hourly points from the first date up to, but not including, the second. Each kept
 * point becomes a Weather with an "HH:mm" hour, an SVG asset path and a whole-degree temperature.
 * onPostExecute then runs on the main thread, stores the list in the application and gives the
 * strip a new adapter that reads it. Any failure yields null instead of a partial list.
 */
package com.quamemex.semanasantabaena.mapa;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import be.hcpl.android.forecast.Units;
import be.hcpl.android.forecast.model.ForecastResponse;
import be.hcpl.android.forecast.model.HourlyWeatherData;

import com.google.gson.Gson;
import com.quamemex.semanasantabaena.BaenaApplication;
import com.quamemex.semanasantabaena.clasesbase.Weather;
import com.quamemex.semanasantabaena.utils.MyForecastCallBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.lucasr.twowayview.TwoWayView;

/**
 * Gets the hourly forecast from fecha1 up to fecha2 ("yyyy-MM-ddTHH:mm:ss", local time), puts it in
 * BaenaApplication.weathersMapa and shows it in the map's strip. Each day of the forecast service
 * answers its 24 hours, so both days are asked.
 */
public class HourlyWeatherTask extends AsyncTask<String, Void, ArrayList<Weather>> {

    private final Activity activity;
    private final TwoWayView lvItems;

    public HourlyWeatherTask(Activity activity, TwoWayView lvItems) {
        this.activity = activity;
        this.lvItems = lvItems;
    }

    @Override
    protected ArrayList<Weather> doInBackground(String... fechas) {
        ArrayList<Weather> weathers = new ArrayList<>();
        SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            // Both bounds are Unix seconds, the unit the hourly points use. For example, a start
            // at 18:00 and an end at 02:00 the next day keep the first day's points from 18:00 on
            // and the second day's points before 02:00, eight hours in all.
            long desde = formatoFecha.parse(fechas[0]).getTime() / 1000;
            long hasta = formatoFecha.parse(fechas[1]).getTime() / 1000;
            for (String fecha : fechas) {
                for (HourlyWeatherData hora : getForecast(fecha).getHourly().getData()) {
                    if (hora.getTime() >= desde && hora.getTime() < hasta) {
                        Weather w = new Weather();
                        w.setHora(formatoHora.format(new Date(hora.getTime() * 1000)));
                        w.setIcono("weather_icons/" + hora.getIcon() + ".svg");
                        // The cast drops the fraction toward zero, so 17.8 shows as 17º and -0.6
                        // as 0º.
                        w.setTemperatura((int) hora.getTemperature());
                        weathers.add(w);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse, network or HTTP error ends the whole task with null, so a half-built list
            // never reaches the strip.
            Log.d("HOURLY", "" + e);
            return null;
        }
        return weathers;
    }

    private ForecastResponse getForecast(String fecha) throws Exception {
        MyForecastCallBuilder builder = new MyForecastCallBuilder();
        builder.key("YOUR_FORECAST_API_KEY")
                .latitude(37.617)
                .longitude(-4.324)
                .time(fecha)
                .units(Units.AUTO);
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.getUrl()).openConnection();
        try {
            // A non-200 status throws here and lands in the catch of doInBackground.
            if (connection.getResponseCode() != 200) {
                throw new Exception("Unexpected response from server, code " + connection.getResponseCode());
            }
            Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            // Gson reads the whole body before the finally block disconnects.
            return new Gson().fromJson(reader, ForecastResponse.class);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * On failure the shared list stays empty, so the next map screen asks again.
     */
    @Override
    protected void onPostExecute(ArrayList<Weather> weathers) {
        if (weathers != null) {
            ((BaenaApplication) activity.getApplicationContext()).weathersMapa = weathers;
            HourilyWeatherAdapter adapter = new HourilyWeatherAdapter(activity);
            lvItems.setAdapter(adapter);
        }
    }
}
