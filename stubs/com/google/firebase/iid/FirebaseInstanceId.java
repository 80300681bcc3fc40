// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase:firebase-iid): the served
// versions no longer have FirebaseInstanceIdService nor FirebaseInstanceId.getToken().
package com.google.firebase.iid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Hands out a token made once per device and kept in the app's SharedPreferences.
 */
public class FirebaseInstanceId {

    static final String PREFS_NAME = "com.google.firebase.iid";
    static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        SharedPreferences prefs = currentApplication()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        // Unlike Firebase, which gets the token from its servers and can return null until one
        // arrives, this stub makes a random UUID locally and never returns null.
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            if (app == null) {
                throw new IllegalStateException("No running Application");
            }
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot reach the running Application", e);
        }
    }
}
