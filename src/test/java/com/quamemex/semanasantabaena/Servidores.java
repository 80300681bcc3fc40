package com.quamemex.semanasantabaena;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.BackendServer;
import standin.ForecastServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stand-in servers on 127.0.0.1, started once for the test JVM with data each
 * test writes, and the app launched as a user launches it.
 */
public final class Servidores {

    public static BackendServer servidor1;
    public static BackendServer servidor2;
    public static File datos1;
    public static File datos2;
    private static ForecastServer tiempo;
    public static ActivityController<BaseActivity> app;

    public static synchronized void arrancar() throws Exception {
        if (tiempo == null) {
            tiempo = ForecastServer.start(0, new File("target/localhost.jks"), "changeit");
            System.setProperty("forecast.url", "https://localhost:" + tiempo.getPort() + "/forecast/");
            datos1 = Files.createTempDirectory("servidor1").toFile();
            datos2 = Files.createTempDirectory("servidor2").toFile();
        }
        datos(datos1, 2, "[]", "[]");
        datos(datos2, 1, "[]", "[]");
        if (servidor1 == null) {
            servidor1 = BackendServer.start(0, datos1);
            servidor2 = BackendServer.start(0, datos2);
            System.setProperty("servidor1.url", "http://127.0.0.1:" + servidor1.getPort() + "/");
            System.setProperty("servidor2.url", "http://127.0.0.1:" + servidor2.getPort() + "/");
        }
    }

    /**
     * Writes a server's data: its principal weight, its messages and its pasos (JSON arrays).
     */
    public static void datos(File dir, int principal, String mensajes, String pasos) throws Exception {
        escribir(dir, "servidor.json", "{\"nombre\":\"Servidor " + dir.getName() + "\",\"principal\":" + principal + "}");
        escribir(dir, "mensajes.json", mensajes);
        escribir(dir, "pasos.json", pasos);
        new File(dir, "dispositivos.json").delete();
    }

    public static void escribir(File dir, String nombre, String contenido) throws Exception {
        Files.write(new File(dir, nombre).toPath(), contenido.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds, for at
     * most 20 s.
     */
    public static void esperar(Callable<Boolean> condicion) throws Exception {
        long fin = System.currentTimeMillis() + 20000;
        while (!condicion.call()) {
            assertTrue("timed out", System.currentTimeMillis() < fin);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Launches SplashActivity, lets it open BaseActivity and returns that, once the processions
     * have loaded.
     */
    public static BaseActivity abrirApp(Bundle extras) throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.get().isFinishing());
        Intent intent = shadowOf(splash.get()).getNextStartedActivity();
        if (extras != null) {
            intent.putExtras(extras);
        }
        app = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        final BaseActivity base = app.get();
        esperar(() -> base.getProcesiones() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return base;
    }

    /**
     * Closes the app opened last, so that the map's polling stops.
     */
    public static void cerrarApp() {
        if (app != null) {
            app.pause().stop().destroy();
            app = null;
        }
    }
}
