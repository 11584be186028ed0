package com.prirevik.voxelgo.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told when the player dismisses the notification: its saved lines are cleared, so the next
 * notification starts afresh.
 */
public class DeleteNotificationListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        clearSavedNotifications(context);
    }

    public static void clearSavedNotifications(Context context) {
        PushNotificationManager.getSavedNotifications(context).edit().clear().apply();
    }
}
