/*
 * Checks the processions pager, its menu, the detail screen with gallery, history and imagery, and
 * how the first page is chosen. Each test runs on an app opened fresh in setUp against servers
 * reset by Servidores.arrancar. Fragments are looked up by their class name as tag, and
 * detalleVista reads views from the detail fragment's own view. Most steps call idle after a
 * click, so the fragment transactions it starts have run before the next assertion.
 */
package com.quamemex.semanasantabaena.procesiones.view;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.Servidores;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.procesionficha.view.ProcesionDetailFragment;
import com.quamemex.semanasantabaena.procesiones.interactor.ProcesionesInteractor;
import com.quamemex.semanasantabaena.procesiones.presenter.ProcesionesPresenter;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProcesionesTest {

    /**
     * Activity of the current test; it is replaced after a recreate.
     */
    private BaseActivity base;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        Servidores.arrancar();
        base = Servidores.abrirApp(null);
        pager = base.findViewById(R.id.viewpager);
    }

    @After
    public void tearDown() {
        Servidores.cerrarApp();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ProcesionesFragment fragment() {
        return (ProcesionesFragment) base.getSupportFragmentManager().findFragmentByTag(ProcesionesFragment.class.getName());
    }

    private ProcesionDetailFragment detalle() {
        return (ProcesionDetailFragment) base.getSupportFragmentManager().findFragmentByTag(ProcesionDetailFragment.class.getName());
    }

    private View detalleVista(int id) {
        return detalle().getView().findViewById(id);
    }

    @Test
    public void thePagerHoldsTheProcessionsOfTheAsset() throws Exception {
        // A Scanner with the \\A delimiter reads the whole asset as one token; this is the same
        // procesiones.json the app loads.
        InputStream in = base.getAssets().open("procesiones.json");
        JSONArray json = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());

        assertEquals(View.GONE, base.findViewById(R.id.loading_proces).getVisibility());
        // One page per procession in the asset, in the asset's order.
        assertEquals(json.length(), pager.getAdapter().getCount());
        for (int i = 0; i < json.length(); i++) {
            assertEquals(json.getJSONObject(i).getString("nombre"), base.getProcesiones().get(i).getNombre());
        }
        Procesion primera = base.getProcesiones().get(0);
        // Cards are tagged with their procession id, which is how the card is found.
        View card = pager.findViewWithTag(primera.getId());
        assertEquals(primera.getNombre(), ((TextView) card.findViewById(R.id.tv_proc_name)).getText().toString());
        assertEquals(primera.formattedDate(), ((TextView) card.findViewById(R.id.tv_cofradia_name)).getText().toString());
        // Every procession of 2027 is still to come: the pager opens at the first.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theMenuListsTheNamesAndMovesThePager() {
        // The menu holds eight entries, and entry 5 carries procession 5's name. Choosing it moves
        // the pager to page 5 and dismisses the menu.
        base.findViewById(R.id.btn_show_proces_menu).performClick();
        idle();
        assertTrue(fragment().powerMenu.isShowing());
        android.widget.ListView lista = fragment().powerMenu.getMenuListView();
        assertEquals(8, lista.getAdapter().getCount());
        assertEquals(base.getProcesiones().get(5).getNombre(),
                ((com.skydoves.powermenu.PowerMenuItem) lista.getAdapter().getItem(5)).getTitle());

        lista.performItemClick(null, 5, 5);
        idle();
        assertEquals(5, pager.getCurrentItem());
        assertTrue(!fragment().powerMenu.isShowing());
    }

    @Test
    public void aCardOpensTheDetailWithItsGalleryAndHistory() throws Exception {
        Procesion primera = base.getProcesiones().get(0);
        // Clicking a card's image opens that procession's detail.
        pager.findViewWithTag(primera.getId()).findViewById(R.id.image).performClick();
        idle();

        assertNotNull(detalle());
        assertEquals(primera.getNombre(), ((TextView) detalleVista(R.id.tv_det_name)).getText().toString());
        assertEquals(primera.getCofradia(), ((TextView) detalleVista(R.id.tv_det_cof)).getText().toString());
        // The gallery has one page per file under the procession's imagenes folder in the assets.
        int imagenes = base.getAssets().list("imagenes/" + primera.getId()).length;
        assertTrue(imagenes > 0);
        assertEquals(imagenes, ((ViewPager) detalleVista(R.id.vp_images)).getAdapter().getCount());

        // The history screen shows text whose first line is part of the procession's history. Its
        // back button removes that screen and returns to the detail.
        detalleVista(R.id.btn_show_history).performClick();
        idle();
        TextView historia = base.findViewById(R.id.txt_history);
        assertNotNull(historia);
        assertTrue(historia.getText().length() > 0);
        assertTrue(primera.getHistoria().contains(historia.getText().toString().trim().split("\n")[0]));

        base.findViewById(R.id.btn_back_button).performClick();
        idle();
        assertEquals(null, base.findViewById(R.id.txt_history));
        assertEquals(primera.getNombre(), ((TextView) base.findViewById(R.id.tv_det_name)).getText().toString());
    }

    @Test
    public void imagineriaIsHiddenWhenEmpty() {
        // Each procession's detail is opened and closed in turn. The title and text of the imagery
        // section are GONE exactly when getImagineria is empty.
        for (Procesion procesion : base.getProcesiones()) {
            base.onProcesionClickListener(procesion, null, null);
            idle();
            int esperado = procesion.getImagineria().isEmpty() ? View.GONE : View.VISIBLE;
            assertEquals(esperado, detalleVista(R.id.titleImagineria).getVisibility());
            assertEquals(esperado, detalleVista(R.id.imagineria).getVisibility());
            base.onBackPressed();
            idle();
        }
    }

    @Test
    public void procession3HasItsOwnTitleAndNoHistory() {
        // Index 2 must be procession 3, whose detail has an order title and no history button.
        // Procession 1's detail shows the button again.
        Procesion tercera = base.getProcesiones().get(2);
        assertEquals(3, tercera.getId());
        base.onProcesionClickListener(tercera, null, null);
        idle();
        assertTrue(((TextView) detalleVista(R.id.tv_order_title)).getText().toString().contains(base.getString(R.string.order_proc)));
        assertEquals(View.GONE, detalleVista(R.id.btn_show_history).getVisibility());

        base.onBackPressed();
        idle();
        base.onProcesionClickListener(base.getProcesiones().get(0), null, null);
        idle();
        assertEquals(View.VISIBLE, detalleVista(R.id.btn_show_history).getVisibility());
    }

    @Test
    public void theFirstPageIsTheFirstProcessionStillToCome() {
        // The fake view only records the positions passed to setItemShowed.
        final List<Integer> mostradas = new ArrayList<>();
        ProcesionesView vista = new ProcesionesView() {
            public void setProcesiones(List<Procesion> procesiones) { }
            public void setItemShowed(int position) { mostradas.add(position); }
            public void setWeatherList(ArrayList<com.quamemex.semanasantabaena.clasesbase.Weather> weatherList) { }
        };
        ProcesionesPresenter presenter = new ProcesionesPresenter(new ProcesionesInteractor(), vista);

        // Two past dates and two future ones: the first still to come is at index 2, so only
        // position 2 is shown. With only a past date, no position is set at all.
        presenter.showFirstItemShowed(Arrays.asList(procesion("2020-04-05 18:00:00"),
                procesion("2021-04-05 18:00:00"), procesion("2090-04-05 18:00:00"), procesion("2091-04-05 18:00:00")));
        assertEquals(Arrays.asList(2), mostradas);

        mostradas.clear();
        presenter.showFirstItemShowed(Arrays.asList(procesion("2020-04-05 18:00:00")));
        assertTrue(mostradas.isEmpty());
    }

    @Test
    public void aRotationOverTheDetailKeepsThePagerBehindIt() {
        // After Holy Week no procession is still to come, so the pager has no page chosen.
        ProcesionesFragment pasadas = ProcesionesFragment.newInstance(
                new ArrayList<>(Arrays.asList(procesion("2020-04-05 18:00:00"))), base.weathersProcesiones);
        // The pager fragment is swapped for one holding a single past procession, sharing the
        // activity's forecast list.
        base.getSupportFragmentManager().beginTransaction().replace(R.id.frame, pasadas, ProcesionesFragment.class.getName()).commitNow();
        base.onProcesionClickListener(base.getProcesiones().get(0), null, null);
        idle();

        // The activity is recreated over the open detail. After back, the fragment put in before
        // must be resumed with its single page.
        Servidores.app.recreate();
        base = Servidores.app.get();
        idle();
        base.onBackPressed();
        idle();
        assertTrue(pasadas.isResumed());
        assertEquals(1, pasadas.viewPager.getAdapter().getCount());
    }

    /**
     * Builds a procession with id 1, name P and the given date; only the date varies between
     * calls.
     */
    private static Procesion procesion(String fecha) {
        return new Procesion(1, "P", "37.6,-4.3", fecha, "", "", "", "", "", "", "", "", "", "");
    }
}
