// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.common.api;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. One API a client may use. */
public final class Api {
    public Api(String name) {
    }
}
