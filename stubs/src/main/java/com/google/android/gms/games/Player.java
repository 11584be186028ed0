// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.games;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. A signed-in player. */
public interface Player {
    String getPlayerId();

    String getDisplayName();
}
