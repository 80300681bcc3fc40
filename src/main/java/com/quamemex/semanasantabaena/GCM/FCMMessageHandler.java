/*
 * Receives Firebase data messages and turns each one into a system notification. onMessageReceived
 * copies the known keys out of the data map and passes them to sendNotification. That method
 * builds the tap action as a back stack with SplashActivity below BaseActivity, then posts the
 * notification through NotificationsUtils.
 */
package com.quamemex.semanasantabaena.GCM;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.SplashActivity;

import java.util.Iterator;
import java.util.Map;

public class FCMMessageHandler extends FirebaseMessagingService {

    private static final String TAG = "FCMServices";

    private static final String CHANNEL_ID = "semana_santa_baena";
    private NotificationsUtils mNotificationUtils;
    private PendingIntent contIntent;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "FCMMessageHandler --> Data: " + remoteMessage.getData());
        Log.d(TAG, "FCMMessageHandler --> onMessageReceived");

        // These defaults are kept when a key is missing from the payload: empty text and
        // procession id 0.
        int idproce = 0;
        String texto = "";
        String icono = "";
        String nombreproce ="";
        String makedate = "";
        Map<String, String> datosNoti = remoteMessage.getData();
        Iterator<String> iter = datosNoti.keySet().iterator();
        Log.d("remotemessage",remoteMessage.getData()+"");
        // Keys are matched exactly and case-sensitively, and unknown keys are skipped.
        while (iter.hasNext()) {
            String key = iter.next();
            String value = datosNoti.get(key);
            if (key.equals("TEXTO")) {
                texto = value;
            }
            if (key.equals("ICONO")) {
                icono = value;
            }
            if (key.equals("ID_PROCESION")) {
                // A non-numeric ID_PROCESION value throws NumberFormatException out of this
                // method, and no notification is shown.
                idproce = Integer.parseInt(value);
            }
            if (key.equals("NOMBRE_PROCESION")) {
                nombreproce = value;
            }
            if (key.equals("FECHA")) {
                makedate = value;
            }
        }

        Log.d(TAG, "Message: " + texto);
        Log.d(TAG, "Message: " + icono);
        Log.d(TAG, "Message: " + idproce);
        Log.d(TAG, "Message: " + nombreproce);
        Log.d(TAG, "Message: " + makedate);

        sendNotification(texto,icono,idproce,nombreproce,makedate);

    }


    public void sendNotification(String texto, String icono,  int idproce, String nombreproce, String makedate){

        // Tapping the notification opens BaseActivity with SplashActivity beneath it, so Back
        // lands on the splash screen.
        TaskStackBuilder contentIntent = TaskStackBuilder.create(this);
        contentIntent.addParentStack(SplashActivity.class);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("REINICIO", 1);

        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK together with CLEAR_TASK drops any existing task of the app before the stack
        // starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent intent2 = new Intent(this, BaseActivity.class);
        intent2.putExtra("FECHA",makedate);
        intent2.putExtra("NOMBRE",nombreproce);
        contentIntent.addNextIntent(intent);
        contentIntent.addNextIntent(intent2);


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras, so the date and name from the newest message win.
        contIntent = contentIntent.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        switch (icono){
            case "ic_salida_procesion":

                break;
            case "ic_llegada_procesion":

                break;
            case "ic_problemas_meteorologicos":

                break;
            case "ic_reanudacion_procesion":

                break;
            case "ic_descanso_procesion":

                break;
            case "ic_evento_destacado":

                break;
            case "ic_otros":

                break;
            default:

                break;
        }
        Log.d("NOTIFICACIONES", "LLEGAN");
        mNotificationUtils = new NotificationsUtils(this);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this,CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("Semana Santa Baena")
                        .setContentText(texto)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(texto))
                        .setContentIntent(contIntent)
                        .setAutoCancel(true)
                        .setPriority( NotificationCompat.PRIORITY_DEFAULT );

        // The notification that is actually posted comes from NotificationsUtils, which picks its
        // channel on Android O and later.
        Notification.Builder nb = mNotificationUtils.
                getAndroidChannelNotification("Semana Santa Baena",texto, contIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // With the fixed id 101, each new message replaces the previous notification
                // instead of adding another.
                mNotificationUtils.getManager().notify(101, nb.build());
            }
    }
}
