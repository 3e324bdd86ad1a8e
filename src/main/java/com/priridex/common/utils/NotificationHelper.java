/*
 * Posts notifications under one id fixed at construction, reusing a single
 * NotificationCompat.Builder and the system NotificationManager. show passes every setting to
 * configureBuilder, then postNotification builds and publishes the result. Repeated show calls
 * therefore replace the same notification instead of adding new ones.
 */
package com.priridex.common.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

@SuppressLint("NewApi")
public class NotificationHelper {
    /**
     * The NotificationManager that is used to publish notification messages
     */
    private NotificationManager	notificationManager;
    /**
     * The Notification Builder
     */
    private NotificationCompat.Builder builder;
    /**
     * Uptime in milliseconds when this helper was created
     */
    int								startUptime;
    /**
     * The notification to be displayed
     */
    private Notification notification;
    /**
     * The notification id that is used to update existing notifications
     */
    private int notificationId;
    /**
     * The context that this notification is assigned to
     */
    private Context context;

    public NotificationHelper(Context context, int notificationId) {
        startUptime = (int)SystemClock.uptimeMillis();
        this.notificationId = notificationId;
        this.context = context;

        // The manager and builder are created once here and reused by every show call.
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this.context);
    }

    /**
     * Configures the builder.
     */
    private void configureBuilder(PendingIntent intent, int smallIcon, String ticker, String title, String description,
                                  boolean isSound, boolean isVibrate, boolean isLights) {
        builder.setContentIntent(intent);
        builder.setSmallIcon(smallIcon);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(description);
        // The timestamp is the wall-clock time of each show call, not the time of construction.
        builder.setWhen(System.currentTimeMillis());
        // Auto-cancel removes the notification when the user taps it and the content intent fires.
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);

        // The defaults are ORed flags. Sound and lights with no vibration gives DEFAULT_SOUND |
        // DEFAULT_LIGHTS. All three false gives 0, so no default sound, vibration or lights apply.
        int defaults = 0;
        if(isSound){
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if(isVibrate){
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (isLights) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }
    public void show(PendingIntent intent, int smallIcon, String ticker,
                     String title, String description, boolean isSound, boolean isVibrate, boolean isLights) {
        // Configuring must happen before posting, because build() reads the builder's state at
        // that moment.
        configureBuilder(intent, smallIcon, ticker, title, description, isSound, isVibrate, isLights);
        postNotification();
    }

    /**
     * Posts a notification to the NotificationManager
     */
    private void postNotification() {
        notification = builder.build();
        // Notifying with an id that is already shown updates that notification in place.
        notificationManager.notify(notificationId, notification);
    }

}
