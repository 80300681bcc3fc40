package com.quamemex.semanasantabaena;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.quamemex.semanasantabaena.clasesbase.Weather;

import java.util.ArrayList;

/**
 * Holds the forecasts shared by the screens: the map's hourly strip and the processions'.
 */
public class BaenaApplication extends Application {

    public ArrayList<Weather> weathersMapa = new ArrayList<>();
    public ArrayList<Weather> weathersProcesiones = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The detail screen's "{fa-...}" titles are drawn with this icon font.
        Iconify.with(new FontAwesomeModule());
    }
}
