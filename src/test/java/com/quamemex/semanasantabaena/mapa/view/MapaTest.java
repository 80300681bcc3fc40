/*
 * Drives the map tab and the route map of the app end to end against the two local backend
 * servers, checking markers, routes, map type, the no-pasos panel and the forecast strip. Each
 * test first rewrites the servers' data through Servidores.datos (a weight and JSON arrays), then
 * opens the app with abrirMapa, which waits until the Google map is ready, and reads the
 * fragment's mMap. setUp calls Servidores.arrancar, which resets both servers to empty data with
 * server 1 weighted 2 and server 2 weighted 1. tearDown closes the app so that the map's polling
 * stops before the next test.
 */
package com.quamemex.semanasantabaena.mapa.view;

import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.PolyUtil;
import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.Servidores;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.procesionficha.view.MapaProcesionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    /**
     * Server 1's pasos: two of procession 1 and one of procession 2, on one longitude with
     * latitudes a little apart.
     */
    private static final String PASOS_1 = "[" + paso(1, "Nazareno", 1, 37.6150) + "," + paso(2, "Dolorosa", 1, 37.6162) + ","
            + paso(3, "Cristo", 2, 37.6139) + "]";
    /**
     * Server 2's single paso, of procession 3.
     */
    private static final String PASOS_2 = "[" + paso(4, "Entierro", 3, 37.6148) + "]";
    // A paso of a procession that the app's list does not hold, away from the others.
    private static final String SUELTO = paso(5, "Suelto", 99, 37.7000);

    /**
     * Activity opened by the current test; ruta reads the app's procession list from it.
     */
    private BaseActivity base;

    @Before
    public void setUp() throws Exception {
        Servidores.arrancar();
    }

    @After
    public void tearDown() {
        Servidores.cerrarApp();
    }

    /**
     * Builds one paso JSON object; codigo repeats the id and every paso shares longitude -4.3258,
     * so only the latitude sets them apart.
     */
    private static String paso(int id, String nombre, int procesion, double latitud) {
        return "{\"id\":" + id + ",\"nombre\":\"" + nombre + "\",\"codigo\":" + id + ",\"id_procesion\":" + procesion
                + ",\"latitud\":" + latitud + ",\"longitud\":-4.3258}";
    }

    /**
     * Opens the app and brings up the map tab. With no extras it selects the location item; with
     * extras the launch intent must do it, as withNoPasosThePanelShows checks. The idle commits
     * the tab's fragment transaction before the lookup by tag, and the map arrives later, hence
     * the wait for mMap.
     */
    private MapFragment abrirMapa(Bundle extras) throws Exception {
        base = Servidores.abrirApp(extras);
        if (extras == null) {
            ((BottomNavigationView) base.findViewById(R.id.bottom_menu)).setSelectedItemId(R.id.location);
        }
        shadowOf(Looper.getMainLooper()).idle();
        final MapFragment mapa = (MapFragment) base.getSupportFragmentManager().findFragmentByTag(MapFragment.class.getName());
        Servidores.esperar(() -> mapa.mMap != null);
        return mapa;
    }

    /**
     * Marker titles are sorted, so comparisons do not depend on the order in which the fragment
     * adds markers.
     */
    private static List<String> titulos(GoogleMap mapa) {
        List<String> titulos = new ArrayList<>();
        for (Marker marker : mapa.getMarkers()) {
            titulos.add(marker.getTitle());
        }
        java.util.Collections.sort(titulos);
        return titulos;
    }

    /**
     * Returns the first marker with the given title, or fails the test with that title as message.
     */
    private static Marker marcador(GoogleMap mapa, String titulo) {
        for (Marker marker : mapa.getMarkers()) {
            if (titulo.equals(marker.getTitle())) {
                return marker;
            }
        }
        throw new AssertionError(titulo);
    }

    /**
     * Encoded route of the procession with that id in the app's list, the value a drawn polyline
     * is compared against once decoded.
     */
    private String ruta(int idProcesion) {
        for (Procesion procesion : base.getProcesiones()) {
            if (procesion.getId() == idProcesion) {
                return procesion.getRutaCod();
            }
        }
        throw new AssertionError(idProcesion);
    }

    @Test
    public void theMapShowsTheMainServersPasosTheirRoutesAndTheForecastStrip() throws Exception {
        // The replace puts SUELTO before the closing bracket, since no paso object contains one.
        // Server 1 then holds four pasos with weight 2 against server 2's 1, so Entierro must not
        // appear.
        Servidores.datos(Servidores.datos1, 2, "[]", PASOS_1.replace("]", "," + SUELTO + "]"));
        Servidores.datos(Servidores.datos2, 1, "[]", PASOS_2);
        final MapFragment fragment = abrirMapa(null);
        final GoogleMap mapa = fragment.mMap;
        // Markers are added only after the server answers, hence the wait for all four.
        Servidores.esperar(() -> mapa.getMarkers().size() == 4);
        assertEquals(java.util.Arrays.asList("Cristo", "Dolorosa", "Nazareno", "Suelto"), titulos(mapa));
        assertEquals(View.INVISIBLE, base.findViewById(R.id.relativeNoPasos).getVisibility());

        // A tap on a paso draws its procession's route; a second tap hides it.
        mapa.clickMarker(marcador(mapa, "Cristo"));
        // Cristo belongs to procession 2, so that route, drawn in purple, is the only polyline.
        assertEquals(1, mapa.getPolylines().size());
        Polyline polyline = mapa.getPolylines().get(0);
        assertEquals(PolyUtil.decode(ruta(2)), polyline.getPoints());
        assertEquals(ContextCompat.getColor(base, R.color.purple), polyline.getColor());
        // A paso of another procession replaces the drawn route instead of adding a second one.
        mapa.clickMarker(marcador(mapa, "Nazareno"));
        assertEquals(1, mapa.getPolylines().size());
        assertEquals(PolyUtil.decode(ruta(1)), mapa.getPolylines().get(0).getPoints());
        mapa.clickMarker(marcador(mapa, "Nazareno"));
        assertEquals(0, mapa.getPolylines().size());
        // A paso whose procession is not in the list has no route to draw.
        mapa.clickMarker(marcador(mapa, "Suelto"));
        assertEquals(0, mapa.getPolylines().size());

        // Each click of the toggle flips between satellite and normal.
        base.findViewById(R.id.mapaChange).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapa.getMapType());
        base.findViewById(R.id.mapaChange).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, mapa.getMapType());

        // The forecast strip is filled asynchronously from the forecast server; the test waits
        // until its list adapter holds 24 entries.
        Servidores.esperar(() -> fragment.lvItems.getAdapter() != null && fragment.lvItems.getAdapter().getCount() == 24);
    }

    @Test
    public void theServerWithTheHigherWeightIsAskedAndServer1OnATie() throws Exception {
        // Server 2 weighs 3 against server 1's 2, so only its paso, Entierro, is shown.
        Servidores.datos(Servidores.datos1, 2, "[]", PASOS_1);
        Servidores.datos(Servidores.datos2, 3, "[]", PASOS_2);
        final MapFragment fragment = abrirMapa(null);
        Servidores.esperar(() -> fragment.mMap.getMarkers().size() == 1);
        assertEquals(java.util.Arrays.asList("Entierro"), titulos(fragment.mMap));

        // With both weights at 2 the tie goes to server 1. checkServers asks again without waiting
        // for the next poll, and the three pasos of PASOS_1 come back.
        Servidores.datos(Servidores.datos2, 2, "[]", PASOS_2);
        fragment.checkServers();
        Servidores.esperar(() -> fragment.mMap.getMarkers().size() == 3);

        // A pause, as under a dialog, stops the polling, and the resume starts it again at once.
        Servidores.app.pause();
        // Server 1's data changes while the app is paused; a single marker after resume shows that
        // a fresh request was made.
        Servidores.datos(Servidores.datos1, 2, "[]", PASOS_2);
        Servidores.app.resume();
        Servidores.esperar(() -> fragment.mMap.getMarkers().size() == 1);
    }

    @Test
    public void withNoPasosThePanelShows() throws Exception {
        // Server 1 wins with weight 2 but has no pasos, and the IS_ACTIVE extra must open the map
        // tab by itself.
        Servidores.datos(Servidores.datos1, 2, "[]", "[]");
        Bundle extras = new Bundle();
        extras.putBoolean("IS_ACTIVE", true);
        final MapFragment fragment = abrirMapa(extras);
        assertEquals(R.id.location, ((BottomNavigationView) base.findViewById(R.id.bottom_menu)).getSelectedItemId());
        Servidores.esperar(() -> base.findViewById(R.id.relativeNoPasos).getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.mMap.getMarkers().size());
    }

    @Test
    public void beforeTheMapsAreReadyTheToggleAndARotationDoNoHarm() throws Exception {
        base = Servidores.abrirApp(null);
        ((BottomNavigationView) base.findViewById(R.id.bottom_menu)).setSelectedItemId(R.id.location);
        // Running the transaction creates the map fragment's view while its map is still loading.
        // The toggle click below therefore lands before mMap is set, and the type must stay
        // normal.
        base.getSupportFragmentManager().executePendingTransactions();
        base.findViewById(R.id.mapaChange).performClick();
        final MapFragment mapa = (MapFragment) base.getSupportFragmentManager().findFragmentByTag(MapFragment.class.getName());
        Servidores.esperar(() -> mapa.mMap != null);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, mapa.mMap.getMapType());

        // The route map's screen goes with a rotation while its map is on the way.
        ((BottomNavigationView) base.findViewById(R.id.bottom_menu)).setSelectedItemId(R.id.calendar);
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the first procession's detail and from it the route map, then recreates the
        // activity before that map is ready. The test passes if the recreated activity still
        // builds its pager.
        base.onProcesionClickListener(base.getProcesiones().get(0), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        base.findViewById(R.id.btn_show_maps).performClick();
        base.getSupportFragmentManager().executePendingTransactions();
        Servidores.app.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Servidores.app.get().findViewById(R.id.viewpager) != null);
    }

    @Test
    public void theRouteMapShowsTheStartAndTheRoute() throws Exception {
        base = Servidores.abrirApp(null);
        Procesion procesion = base.getProcesiones().get(0);
        base.onProcesionClickListener(procesion, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The route map button of the first procession's detail opens MapaProcesionFragment.
        base.findViewById(R.id.btn_show_maps).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        final MapaProcesionFragment ruta = (MapaProcesionFragment) base.getSupportFragmentManager()
                .findFragmentByTag(MapaProcesionFragment.class.getName());
        Servidores.esperar(() -> ruta.mMap != null);
        // The route map holds one marker at the procession's start, one polyline decoded from its
        // route code, and a camera zoom of 15.
        assertEquals(1, ruta.mMap.getMarkers().size());
        assertEquals(new LatLng(procesion.getLatitudSalida(), procesion.getLongitudSalida()), ruta.mMap.getMarkers().get(0).getPosition());
        assertEquals(1, ruta.mMap.getPolylines().size());
        assertEquals(PolyUtil.decode(procesion.getRutaCod()), ruta.mMap.getPolylines().get(0).getPoints());
        assertTrue(ruta.mMap.getCameraPosition().zoom == 15);
    }
}
