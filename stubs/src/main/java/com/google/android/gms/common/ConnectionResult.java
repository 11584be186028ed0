// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. Why a connection failed. */
public class ConnectionResult {
    public static final int SERVICE_MISSING = 1;
    public ConnectionResult(int errorCode) {
    }

    public boolean hasResolution() {
        return false;
    }

    /** There is never a resolution to start here. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution: the service is missing");
    }
}
