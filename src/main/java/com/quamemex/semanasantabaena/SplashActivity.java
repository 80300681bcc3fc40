package com.quamemex.semanasantabaena;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;

/**
 * Launcher: shows the app's name and the cross for a moment, then opens BaseActivity and
 * finishes.
 */
public class SplashActivity extends AppCompatActivity {

    private static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, BaseActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }
}
