/*
 * Posts a notification that starts MainActivity when tapped and removes itself once tapped.
 */
package com.dralelia.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralelia.app.R;
import com.dralelia.app.activities.MainActivity;

/**
 * The weekly alarm set in the settings posts a reminder that opens the app.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across broadcasts,
        // updating it rather than adding another.
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.white_tilt_lock_100_web)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Reminder: hide the contacts you want hidden")
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the fixed id 1, a later reminder replaces the earlier one instead of stacking
        // beside it.
        notificationManager.notify(1, notification);
    }
}
