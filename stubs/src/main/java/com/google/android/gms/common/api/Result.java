// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.common.api;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. The result of a call. */
public interface Result {
    Status getStatus();
}
