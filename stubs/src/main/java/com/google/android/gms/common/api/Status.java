// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.common.api;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. The status of a call. */
public final class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
