/*
 * Port 0 lets each server take a free port. Those ports are then written into the system
 * properties that SemanaSantaService1 and SemanaSantaService2 read, before any activity asks for a
 * client. Robolectric starts no activity by itself, so the test advances the splash's delay,
 * builds BaseActivity from the intent the splash recorded, and pumps the main looper while polling
 * the pager. The picture is taken even when the 30-second wait ends without a forecast, and the
 * finally block stops all three servers whatever fails.
 */
package com.quamemex.semanasantabaena;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.BackendServer;
import standin.ForecastServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the stand-in servers on 127.0.0.1 with the data of stubs/data, then
 * SplashActivity launched in Robolectric, which opens BaseActivity; once the procession pager
 * shows with its forecast, a picture of the screen is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer servidor1 = BackendServer.start(0, new File("stubs/data/servidor1"));
        BackendServer servidor2 = BackendServer.start(0, new File("stubs/data/servidor2"));
        ForecastServer tiempo = ForecastServer.start(0, new File("target/localhost.jks"), "changeit");
        System.setProperty("servidor1.url", "http://127.0.0.1:" + servidor1.getPort() + "/");
        System.setProperty("servidor2.url", "http://127.0.0.1:" + servidor2.getPort() + "/");
        System.setProperty("forecast.url", "https://localhost:" + tiempo.getPort() + "/forecast/");
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            // Two seconds go past the splash's 1500 ms delay, so its runnable has run and recorded
            // the start of BaseActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            BaseActivity base = Robolectric.buildActivity(BaseActivity.class,
                    shadowOf(splash.get()).getNextStartedActivity()).setup().get();

            long fin = System.currentTimeMillis() + 30000;
            // Each pass sleeps 50 ms for the background work, then idles the main looper so the
            // posted results reach the views.
            while (!pagerWithForecast(base) && System.currentTimeMillis() < fin) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View pantalla = base.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
            pantalla.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The app shows " + base.getProcesiones().size() + " processions; screen written to " + png.getAbsolutePath());
        } finally {
            servidor1.stop();
            servidor2.stop();
            tiempo.stop();
        }
    }

    private static boolean pagerWithForecast(BaseActivity base) {
        ViewPager pager = base.findViewById(R.id.viewpager);
        // Returns false until the pager, its adapter and the procession list all exist, so polling
        // can start before the screen is ready.
        if (pager == null || pager.getAdapter() == null || base.getProcesiones() == null) {
            return false;
        }
        // Cards are found by the current procession's id used as a tag. The weather box only
        // counts once it is visible.
        View card = pager.findViewWithTag(base.getProcesiones().get(pager.getCurrentItem()).getId());
        return card != null && card.findViewById(R.id.weatherBox).getVisibility() == View.VISIBLE;
    }
}
