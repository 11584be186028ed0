// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.common.api;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. Told the result of a pending call. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
