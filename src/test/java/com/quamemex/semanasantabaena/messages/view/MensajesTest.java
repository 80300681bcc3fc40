/*
 * Checks the messages tab against backend server 1: rows in newest-first order with their icons,
 * day headers, the error dialog when the server is down, and the date texts computed by Mensaje
 * and ListadoMensajesAdapter. Message JSON is built here with dates relative to the current day,
 * so the Hoy and Ayer cases hold whenever the tests run. setUp resets both servers through
 * Servidores.arrancar, and tearDown closes the app.
 */
package com.quamemex.semanasantabaena.messages.view;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.Servidores;
import com.quamemex.semanasantabaena.clasesbase.Mensaje;

import mehdi.sakout.fancybuttons.FancyButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MensajesTest {

    @Before
    public void setUp() throws Exception {
        Servidores.arrancar();
    }

    @After
    public void tearDown() {
        Servidores.cerrarApp();
    }

    /**
     * The date days before today, as the servers write it.
     */
    private static String dia(int diasAntes, String hora) {
        // Example: dia(1, "20:15:00") gives the previous calendar date followed by 20:15:00.
        // Locale.US keeps the format independent of the default locale.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -diasAntes);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()) + " " + hora;
    }

    /**
     * The text is Mensaje plus the id and the procession name is Procesion plus its number; the
     * row assertions read these values back.
     */
    private static String mensaje(int id, String fecha, int procesion, String icono) {
        return "{\"id\":" + id + ",\"texto\":\"Mensaje " + id + "\",\"fecha\":\"" + fecha + "\",\"id_procesion\":"
                + procesion + ",\"icono\":\"" + icono + "\",\"nombre_procesion\":\"Procesion " + procesion + "\"}";
    }

    /**
     * Opens the app, selects the message tab and idles so that its fragment and list are in place.
     */
    private RecyclerView abrirMensajes() throws Exception {
        BaseActivity base = Servidores.abrirApp(null);
        ((BottomNavigationView) base.findViewById(R.id.bottom_menu)).setSelectedItemId(R.id.message);
        shadowOf(Looper.getMainLooper()).idle();
        return base.findViewById(R.id.recycler);
    }

    @Test
    public void theMessagesTabListsServer1sMessagesByDay() throws Exception {
        // Only mensajes.json is rewritten, so server 1 keeps the weight 2 that setUp gave it.
        Servidores.escribir(Servidores.datos1, "mensajes.json", "[" + mensaje(1, dia(1, "20:15:00"), 2, "ic_llegada_procesion") + ","
                + mensaje(2, dia(0, "10:30:00"), 1, "ic_salida_procesion") + "," + mensaje(3, dia(0, "18:45:00"), 3, "ic_otros") + "]");
        final RecyclerView recycler = abrirMensajes();
        // Waits for both the adapter's items and the laid-out child rows, because the assertions
        // read child views.
        Servidores.esperar(() -> recycler.getAdapter().getItemCount() == 3 && recycler.getChildCount() == 3);

        // Newest first: today's two messages, then yesterday's.
        View fila = recycler.getChildAt(0);
        // Row 0 is message 3, today at 18:45. Its icon name maps to the white variant of the
        // drawable.
        assertEquals("Procesion 3", ((TextView) fila.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Mensaje 3", ((TextView) fila.findViewById(R.id.txt_mensaje)).getText().toString());
        assertEquals("18:45", ((TextView) fila.findViewById(R.id.txt_hora)).getText().toString());
        assertEquals(R.drawable.ic_otroswhite, ((FancyButton) fila.findViewById(R.id.image_icon)).getIconResource());
        final ImageView avatar = fila.findViewById(R.id.image_icon_proc);
        // The procession avatar is loaded asynchronously, hence the wait.
        Servidores.esperar(() -> avatar.getDrawable() != null);
        assertEquals(R.drawable.ic_salida_procesionwhite,
                ((FancyButton) recycler.getChildAt(1).findViewById(R.id.image_icon)).getIconResource());

        ListadoMensajesAdapter adapter = (ListadoMensajesAdapter) recycler.getAdapter();
        // Rows 0 and 1 share today's header id; row 2, yesterday's message, gets another one.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertTrue(adapter.getHeaderId(1) != adapter.getHeaderId(2));
        assertEquals("Hoy", cabecera(recycler, adapter, 0));
        assertEquals("Ayer", cabecera(recycler, adapter, 2));
    }

    /**
     * Creates and binds a header holder for one position and returns its text, as the sticky
     * header would show it.
     */
    private static String cabecera(RecyclerView recycler, ListadoMensajesAdapter adapter, int posicion) {
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(recycler);
        adapter.onBindHeaderViewHolder(holder, posicion);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void withServer1StoppedTheErrorDialogShows() throws Exception {
        // The port is kept so that the finally block restarts server 1 where servidor1.url still
        // points, for the tests that follow.
        int puerto = Servidores.servidor1.getPort();
        Servidores.servidor1.stop();
        try {
            abrirMensajes();
            // The dialog appears only once the failed request returns, so the test waits for it.
            Servidores.esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialogo.isShowing());
            assertEquals("No dispone de conexión, compruebe el estado de su linea",
                    shadowOf(dialogo).getMessage().toString());
        } finally {
            Servidores.servidor1 = BackendServer.start(puerto, Servidores.datos1);
        }
    }

    @Test
    public void theHeaderIsTodayYesterdayOrTheLongDate() {
        // The header is Hoy for any time today and Ayer for yesterday, even at midnight. Other
        // dates show the day, the capitalised Spanish month and the year, with no leading zero on
        // the day, as in 5 de Abril de 2020.
        assertEquals("Hoy", new Mensaje(1, dia(0, "23:59:00")).getMes());
        assertEquals("Ayer", new Mensaje(1, dia(1, "00:00:00")).getMes());
        assertEquals("25 de Marzo de 2027", new Mensaje(1, "2027-03-25 18:30:00").getMes());
        assertEquals("5 de Abril de 2020", new Mensaje(1, "2020-04-05 08:00:00").getMes());
        Calendar fecha = new Mensaje(1, "2027-03-25 18:30:00").fecha();
        assertEquals(25, fecha.get(Calendar.DATE));
        assertEquals(18, fecha.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, fecha.get(Calendar.MINUTE));

        // getDia is checked on an adapter built with null arguments: times on one date give one
        // value, and crossing midnight gives another.
        ListadoMensajesAdapter adapter = new ListadoMensajesAdapter(null, null);
        assertEquals(adapter.getDia("2027-03-25 01:00:00"), adapter.getDia("2027-03-25 23:00:00"));
        assertTrue(adapter.getDia("2027-03-25 23:00:00") != adapter.getDia("2027-03-26 01:00:00"));
    }
}
