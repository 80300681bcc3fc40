package com.quamemex.semanasantabaena.GCM;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import com.quamemex.semanasantabaena.R;

/**
 * Creates the notification channel on construction and builds notifications for it. From Android
 * O, a notification posted to a channel that does not exist is not shown.
 */
public class NotificationsUtils extends ContextWrapper {
    public static final String ANDROID_CHANNEL_ID = "com.quamemex.semana_santa_baena.ANDROID";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";
    //para prioridad media o baja no hacer vibrate ni sonido importance <=2
    private NotificationManager mManager;

    public NotificationsUtils(Context base) {
        super(base);
        // The channel must exist before any notification is posted, so it is created here.
        // Repeating the call with the same id does not create a second channel.
        createChannels();
    }

    @SuppressLint("WrongConstant")
    public void createChannels() {

        // create android channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                    ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            androidChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.argb(1, 50, 50, 50));
            // Sets whether notifications posted to this channel appear on the lockscreen or not
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            getManager().createNotificationChannel(androidChannel);
        }
    }

    /**
     * Fetches the system NotificationManager once and caches it for later calls.
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public Notification.Builder getAndroidChannelNotification(String title, String body, PendingIntent contentIntent) {
        // From O the builder takes the channel id; older versions use the plain constructor, which
        // has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.cruz)
                            .setAutoCancel(true)
                    .setContentIntent(contentIntent);
        }
        return new Notification.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.cruz)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
    }
}
