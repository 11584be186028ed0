// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.plus;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. Google+. */
public final class Plus {
    public static final People PeopleApi = new People();
}
