/*
 * Fetches the device's Firebase token, stores it in the default shared preferences and registers
 * it with two back-end services. onHandleIntent gets the token and hands it to
 * sendRegistrationToServer. That method posts the token to each service together with the device
 * id that service gave earlier, and saves the new id from each successful reply. If getting or
 * storing the token throws, SENT_TOKEN_TO_SERVER is set to false and nothing is sent.
 */
package com.quamemex.semanasantabaena.GCM;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Respuesta;
import com.quamemex.semanasantabaena.webservice.SemanaSantaService1;
import com.quamemex.semanasantabaena.webservice.SemanaSantaService2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationIntentService extends IntentService {

    /**
     * These are preference keys: a success flag and the last token received.
     */
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String FCM_TOKEN = "FCMToken";
    private static final String TAG = "FCMServices";

    public RegistrationIntentService() {
        // The name is used for the worker thread on which onHandleIntent runs.
        super(TAG);
        Log.d(TAG, "RegistrationIntentService --> Constructor");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.d(TAG, "RegistrationIntentService --> onHandleIntent");
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();
        String senderId = getResources().getString(R.string.gcm_defaultSenderId);
        Log.d(TAG, "RegistrationIntentService --> senderId = " + senderId);
        try {
            // request token that will be used by the server to send push notifications
            String FCM_Token = instanceID.getToken();
            Log.i(TAG, "RegistrationIntentService --> FCM Registration Token received");

            // save the token locally
            sharedPreferences.edit().putString(FCM_TOKEN, FCM_Token).apply();


            sendRegistrationToServer(FCM_Token);

        } catch (Exception e) {
            Log.d(TAG, "RegistrationIntentService --> Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();
        }
    }

    /**
     * The token is sent even while the stored ids are still "-1"; both ids are read once here,
     * before either call is made.
     */
    private void sendRegistrationToServer(final String firebaseToken) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Each server gives its own device id: server 1's is kept under ID_DISPOSITIVO, server 2's
        // under ID_DISPOSITIVO2. "-1" is sent while that server has given none yet.
        final String idDispositivo = sharedPreferences.getString("ID_DISPOSITIVO", "-1");
        final String idDispositivo2 = sharedPreferences.getString("ID_DISPOSITIVO2", "-1");
        Log.d("iddispositivo", idDispositivo + "");
        // Both calls are asynchronous and independent. Each 200 reply stores the id of the server
        // that sent it.
        Call<Respuesta> Respuestacall = SemanaSantaService1.getClient().saveandroidkey(idDispositivo, firebaseToken);
        Respuestacall.enqueue(new Callback<Respuesta>() {
            @Override
            public void onResponse(Call<Respuesta> call, Response<Respuesta> response) {
                // Any status other than 200 leaves the stored id unchanged, so the next refresh
                // sends the same id again.
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The id is stored as text so that getString above can read it back.
                    sharedPreferences.edit().putString("ID_DISPOSITIVO", response.body().getId() + "").apply();
                }
            }

            // A network failure is dropped without a retry, and the stored ids stay as they were.
            @Override
            public void onFailure(Call<Respuesta> call, Throwable t) {

            }
        });

        Call<Respuesta> RespuestacallColegio = SemanaSantaService2.getClient().saveandroidkey(idDispositivo2, firebaseToken);
        RespuestacallColegio.enqueue(new Callback<Respuesta>() {
            @Override
            public void onResponse(Call<Respuesta> call, Response<Respuesta> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    sharedPreferences.edit().putString("ID_DISPOSITIVO2", response.body().getId() + "").apply();
                }
            }

            @Override
            public void onFailure(Call<Respuesta> call, Throwable t) {

            }
        });
    }
}
