package com.quamemex.semanasantabaena.GCM;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Reacts to token changes by starting RegistrationIntentService, which fetches the current token,
 * stores it and sends it to both servers.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "FCMServices";

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        Log.d(TAG, "MyInstanceIDListenerService --> onTokenRefresh()");

        // Send the Instance ID token to the app server.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }



}
