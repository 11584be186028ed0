// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.common.api;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. A call whose result is known at once. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
