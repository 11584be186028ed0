// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.common;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. Why a connection failed. */
public class ConnectionResult {
    public static final int SERVICE_MISSING = 1;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return false;
    }
}
