/*
 * Exercises three request helpers against servers that Servidores starts before each test, reading
 * each result through a listener that appends it to a list, so the list's size counts the answers
 * received. Each wait goes through Servidores.esperar with a size check before any assertion.
 * sinServidor2 points server 2's URL property at a dead port to cover failure: weights fall back
 * to the last stored value, while pasos and status are reported as null.
 */
package com.quamemex.semanasantabaena.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamemex.semanasantabaena.Servidores;
import com.quamemex.semanasantabaena.clasesbase.Paso;
import com.quamemex.semanasantabaena.clasesbase.Servidor;
import com.quamemex.semanasantabaena.webservice.SemanaSantaService2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ServidoresUtilsTest {

    @Before
    public void setUp() throws Exception {
        Servidores.arrancar();
    }

    /**
     * Runs the call with server 2's setting pointed at a port where nothing listens.
     */
    private static void sinServidor2(Runnable llamada) throws Exception {
        // Saved so the finally block can put server 2's address back for later calls and tests.
        String url = System.getProperty(SemanaSantaService2.URL_PROPERTY);
        int libre;
        // Port 0 lets the system pick a free port, and closing the socket at the end of this block
        // leaves nothing listening there, so requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            libre = socket.getLocalPort();
        }
        System.setProperty(SemanaSantaService2.URL_PROPERTY, "http://127.0.0.1:" + libre + "/");
        try {
            llamada.run();
        } finally {
            System.setProperty(SemanaSantaService2.URL_PROPERTY, url);
        }
    }

    @Test
    public void thePrincipalServerWeightsAreStoredAndAFailedServerKeepsItsLast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<ArrayList<Integer>> pesos = new ArrayList<>();
        GetPrincipalServer principal = new GetPrincipalServer();
        // Each delivered weight list is appended, so a size of 1 means the first answer has
        // arrived.
        principal.servidorListener = pesos::add;
        principal.getPrincipalServer(context);
        Servidores.esperar(() -> pesos.size() == 1);
        assertEquals(Arrays.asList(2, 1), pesos.get(0));
        SharedPreferences sp = context.getSharedPreferences("servidores", Context.MODE_PRIVATE);
        // The same weights are persisted under keys S1 and S2; -1 as the default shows whether a
        // key was never written.
        assertEquals(2, sp.getInt("S1", -1));
        assertEquals(1, sp.getInt("S2", -1));

        // Server 1's principal is changed from 2 to 5 so the second answer can be told apart from
        // the first.
        Servidores.escribir(Servidores.datos1, "servidor.json", "{\"nombre\":\"Uno\",\"principal\":5}");
        sinServidor2(() -> {
            GetPrincipalServer otra = new GetPrincipalServer();
            otra.servidorListener = pesos::add;
            otra.getPrincipalServer(context);
            try {
                Servidores.esperar(() -> pesos.size() == 2);
            } catch (Exception e) {
                // Runnable.run cannot throw checked exceptions, so a failed wait is rethrown
                // unchecked.
                throw new AssertionError(e);
            }
        });
        // Server 1 now reports 5, while server 2 is unreachable and keeps 1, the value stored by
        // the first fetch.
        assertEquals(Arrays.asList(5, 1), pesos.get(1));
    }

    @Test
    public void pasosAndStatusAreReportedAndNullOnFailure() throws Exception {
        Servidores.escribir(Servidores.datos2, "pasos.json",
                "[{\"id\":1,\"nombre\":\"Cristo\",\"codigo\":4,\"id_procesion\":2,\"latitud\":37.615,\"longitud\":-4.325}]");
        final List<ArrayList<Paso>> pasos = new ArrayList<>();
        GetPasos getPasos = new GetPasos();
        getPasos.pasosListener = pasos::add;
        getPasos.getPasosActNew();
        Servidores.esperar(() -> pasos.size() == 1);
        assertEquals(1, pasos.get(0).size());
        assertEquals("Cristo", pasos.get(0).get(0).nombre);
        assertEquals(4, pasos.get(0).get(0).getCodigo());
        // A tolerance is needed to compare doubles; 1e-9 is far below the coordinate's precision.
        assertEquals(37.615, pasos.get(0).get(0).getPosition().latitude, 1e-9);

        final List<Servidor> estados = new ArrayList<>();
        ComprobarServidor2 comprobar = new ComprobarServidor2();
        comprobar.comprobarOtroEstado = estados::add;
        comprobar.comprobar("YOUR_SERVER_KEY");
        Servidores.esperar(() -> estados.size() == 1);
        assertEquals(1, estados.get(0).getPrincipal());

        // Both requests start before a single wait, so they run against the dead port together.
        sinServidor2(() -> {
            getPasos.getPasosActNew();
            comprobar.comprobar("YOUR_SERVER_KEY");
            try {
                Servidores.esperar(() -> pasos.size() == 2 && estados.size() == 2);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A failure still calls the listener, with null, which is why the list sizes reach 2.
        assertNull(pasos.get(1));
        assertNull(estados.get(1));
    }
}
