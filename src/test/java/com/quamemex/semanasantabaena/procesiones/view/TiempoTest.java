/*
 * Checks how weather forecasts reach the procession cards and the detail screen. It covers the
 * forecast served to the app, a past procession built into a card by ProcesionPagerAdapter
 * directly, and a list pushed through setWeatherList while a detail is open. setUp resets the
 * servers and opens the app, so base.weathersProcesiones fills from the forecast server as in
 * normal use.
 */
package com.quamemex.semanasantabaena.procesiones.view;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.Servidores;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Weather;
import com.quamemex.semanasantabaena.procesionficha.view.ProcesionDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiempoTest {

    private BaseActivity base;

    @Before
    public void setUp() throws Exception {
        Servidores.arrancar();
        base = Servidores.abrirApp(null);
    }

    @After
    public void tearDown() {
        Servidores.cerrarApp();
    }

    /**
     * Forecast entry at 18:00 with the given icon path and temperature.
     */
    private static Weather tiempo(String icono, int temperatura) {
        Weather w = new Weather();
        w.setHora("18:00");
        w.setIcono(icono);
        w.setTemperatura(temperatura);
        return w;
    }

    @Test
    public void theCardsOfProcessionsToComeShowTheirForecast() throws Exception {
        final ViewPager pager = base.findViewById(R.id.viewpager);
        final int id = base.getProcesiones().get(0).getId();
        // The forecast arrives after the card is built, so the wait is for the first card to exist
        // with its weather box visible.
        Servidores.esperar(() -> pager.findViewWithTag(id) != null
                && pager.findViewWithTag(id).findViewById(R.id.weatherBox).getVisibility() == View.VISIBLE);

        View card = pager.findViewWithTag(id);
        Weather weather = base.weathersProcesiones.get(0);
        // There is one forecast per procession, matched by index and set at the procession's own
        // hour.
        assertEquals(base.getProcesiones().size(), base.weathersProcesiones.size());
        assertEquals(base.getProcesiones().get(0).getHora(), weather.getHora());
        assertEquals(weather.getStringTemperatura(), ((TextView) card.findViewById(R.id.temperatura)).getText().toString());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.progressWeather).getVisibility());
        assertNotNull(((ImageView) card.findViewById(R.id.tiempoImagen)).getDrawable());

        // The detail shows the same forecast.
        card.findViewById(R.id.image).performClick();
        // Idling lets the detail opened by the click appear before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(weather.getStringTemperatura(), ((TextView) base.findViewById(R.id.tv_temperature)).getText().toString());
        assertNotNull(((ImageView) base.findViewById(R.id.img_temperature)).getDrawable());
    }

    @Test
    public void aProcessionThatHasPassedShowsNoForecast() {
        // A 2020 date makes this procession past, yet the adapter is given a forecast for it.
        Procesion pasada = new Procesion(1, "Pasada", "37.6,-4.3", "2020-04-05 18:00:00", "", "", "", "", "", "", "", "", "", "");
        ProcesionPagerAdapter adapter = new ProcesionPagerAdapter(Collections.singletonList(pasada), base,
                position -> { }, new ArrayList<>(Collections.singletonList(tiempo("weather_icons/rain.svg", 12))));
        // instantiateItem builds the card into a bare FrameLayout; no pager is needed.
        View card = (View) adapter.instantiateItem(new FrameLayout(base), 0);

        // Both the weather box and its progress indicator stay hidden, so a past procession shows
        // neither a forecast nor loading.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.weatherBox).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.progressWeather).getVisibility());
    }

    @Test
    public void aForecastArrivingWhileTheDetailIsOpenIsShown() {
        Procesion tercera = base.getProcesiones().get(2);
        base.onProcesionClickListener(tercera, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Temperatures are 10 plus the index, so the third procession opened above gets 12, shown
        // as 12º.
        ArrayList<Weather> llegada = new ArrayList<>();
        for (int i = 0; i < base.getProcesiones().size(); i++) {
            llegada.add(tiempo("weather_icons/cloudy.svg", 10 + i));
        }
        // The list is set directly on the activity while the detail is open, and the detail must
        // update in place.
        base.setWeatherList(llegada);

        ProcesionDetailFragment detalle = (ProcesionDetailFragment) base.getSupportFragmentManager()
                .findFragmentByTag(ProcesionDetailFragment.class.getName());
        TextView temperatura = detalle.getView().findViewById(R.id.tv_temperature);
        assertEquals("12º", temperatura.getText().toString());
        assertNotNull(((ImageView) detalle.getView().findViewById(R.id.img_temperature)).getDrawable());
    }
}
