/*
 * Robolectric tests of push handling. In one path a data message is delivered to FCMMessageHandler
 * and the notification posted under id 101 is inspected. In the other a token refresh runs through
 * MyInstanceIDListenerService and RegistrationIntentService while the tests watch the stored
 * preferences and both servers' dispositivos.json files. Servidores.arrancar runs before each
 * test, and Servidores.esperar waits for conditions that the servers' replies make true. The sleep
 * and looper idle before the final checks let replies posted to the main thread be handled first.
 */
package com.quamemex.semanasantabaena.GCM;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.Servidores;
import com.quamemex.semanasantabaena.SplashActivity;
import com.quamemex.semanasantabaena.webservice.SemanaSantaService2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificacionesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Servidores.arrancar();
        app = RuntimeEnvironment.getApplication();
    }

    private Notification entregar(Intent mensaje) {
        // The messaging action makes the service treat the intent's extras as an incoming message.
        // The notification is then looked up by id 101, and the lookup gives null if nothing was
        // posted under that id.
        mensaje.setAction("com.google.firebase.MESSAGING_EVENT");
        Robolectric.buildService(FCMMessageHandler.class, mensaje).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(101);
    }

    @Test
    public void aDataMessagePostsItsNotificationThatOpensTheApp() {
        Notification notificacion = entregar(new Intent()
                .putExtra("TEXTO", "Sale la procesión").putExtra("ICONO", "ic_salida_procesion")
                .putExtra("ID_PROCESION", "2").putExtra("NOMBRE_PROCESION", "Procesion 2")
                .putExtra("FECHA", "2027-03-25 18:30:00"));

        assertNotNull(notificacion);
        assertEquals(NotificationsUtils.ANDROID_CHANNEL_ID, notificacion.getChannelId());
        assertEquals("Sale la procesión", notificacion.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The content intent holds a two-step stack: first the splash, marked with REINICIO 1,
        // then BaseActivity carrying the procession's name and date from the message.
        List<Intent> pila = Arrays.asList(shadowOf(notificacion.contentIntent).getSavedIntents());
        assertEquals(2, pila.size());
        assertEquals(SplashActivity.class.getName(), pila.get(0).getComponent().getClassName());
        assertEquals(1, pila.get(0).getIntExtra("REINICIO", 0));
        assertEquals(BaseActivity.class.getName(), pila.get(1).getComponent().getClassName());
        assertEquals("Procesion 2", pila.get(1).getStringExtra("NOMBRE"));
        assertEquals("2027-03-25 18:30:00", pila.get(1).getStringExtra("FECHA"));
    }

    @Test
    public void aMessageWithoutProcessionIsStillNotified() {
        // Only the text and icon are sent; the procession extras are left out.
        Notification notificacion = entregar(new Intent().putExtra("TEXTO", "Aviso general").putExtra("ICONO", "ic_otros"));
        assertEquals("Aviso general", notificacion.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private void refrescarToken() {
        Robolectric.buildService(MyInstanceIDListenerService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        // Robolectric records the service that the listener starts without running it, so the test
        // builds RegistrationIntentService from that recorded intent.
        Intent registro = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registro.getComponent().getClassName());
        Robolectric.buildService(RegistrationIntentService.class, registro).create().startCommand(0, 1);
    }

    private static String dispositivos(File datos) throws Exception {
        File f = new File(datos, "dispositivos.json");
        // A missing file reads as an empty string, so the waits keep polling instead of throwing.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void aTokenRefreshRegistersWithBothServersAndStoresTheDeviceId() throws Exception {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        // Server 2 knows another device already, so the two servers give this one different ids.
        SemanaSantaService2.getClient().saveandroidkey("-1", "otro").execute();
        refrescarToken();
        // ID_DISPOSITIVO holds server 1's id for this device, expected here to be 1. Server 2's id
        // goes under ID_DISPOSITIVO2.
        Servidores.esperar(() -> "1".equals(sp.getString("ID_DISPOSITIVO", null)));

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, sp.getString(RegistrationIntentService.FCM_TOKEN, null));
        // The token must end up in both servers' device files, whatever order the two replies
        // arrive in.
        Servidores.esperar(() -> dispositivos(Servidores.datos1).contains(token) && dispositivos(Servidores.datos2).contains(token));

        // Once both replies have landed, a new token reaches each server under the id that server
        // gave, and no other device's.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The checks below need nuevo to differ from token. The test gets a new token by clearing
        // Firebase's stored instance-id preferences before refreshing again.
        app.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE).edit().clear().commit();
        refrescarToken();
        String nuevo = FirebaseInstanceId.getInstance().getToken();
        Servidores.esperar(() -> dispositivos(Servidores.datos1).contains(nuevo) && dispositivos(Servidores.datos2).contains(nuevo));
        // The other device's entry on server 2 must survive the update.
        assertTrue(dispositivos(Servidores.datos2).contains("otro"));
        // The old token must be gone from both files, so each server updated this device's entry
        // rather than adding a new one.
        assertTrue(!dispositivos(Servidores.datos1).contains(token) && !dispositivos(Servidores.datos2).contains(token));
    }

    @Test
    public void aServerErrorLeavesTheStoredIdAsItWas() throws Exception {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        // These are ids the servers never issued, so both registrations are expected to fail.
        sp.edit().putString("ID_DISPOSITIVO", "999").putString("ID_DISPOSITIVO2", "999").commit();
        refrescarToken();
        // Only the stored token is waited for; the sleep and idle below give the error replies
        // time to be handled.
        Servidores.esperar(() -> sp.contains(RegistrationIntentService.FCM_TOKEN));
        // Both servers answer the unknown id with an error, after which nothing may change.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("999", sp.getString("ID_DISPOSITIVO", null));
        assertEquals("999", sp.getString("ID_DISPOSITIVO2", null));
        // Server 1 must not have recorded the new token under any entry.
        assertTrue(!dispositivos(Servidores.datos1).contains(FirebaseInstanceId.getInstance().getToken()));
    }
}
