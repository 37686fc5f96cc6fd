/*
 * A started service that posts a single notification and then stops itself in onCreate. Tapping
 * the notification opens NavigationActivityold through a PendingIntent with request code 0 and
 * FLAG_UPDATE_CURRENT. The notification id is also fixed at 0, so each new start replaces the
 * earlier notification instead of adding another. Auto-cancel removes it once tapped.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

/**
 * Its only work is posting one notification when the service is created; then it stops itself.
 * Binding is not supported, since onBind returns null.
 */
public class MyService extends Service {

    private static final String TAG = "ShowNotification";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Intent mainIntent = new Intent(this, NavigationActivityold.class);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification noti = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle("Profile Visitors For Fbook")
                .setContentText("Let's check Who visited my profile ")
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.icon)
                .setWhen(System.currentTimeMillis())
                .build();
        // Id 0 is reused on every creation, so only one notification from this service is shown at
        // a time.
        notificationManager.notify(0, noti);

        Log.i(TAG, "Notification created");
        // The notification stays posted after the service stops.
        stopSelf();
    }

}
