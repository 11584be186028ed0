package com.pelrarel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the install-attribution SDK's referrer receiver: the attribution service is not
 * rebuilt, so the referrer is only logged. The app stores the referrer itself (InstallReceiver).
 */
public final class TuneTracker extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("TuneTracker", "install referrer: " + intent.getStringExtra("referrer"));
    }
}
