// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. Play Games: with no connected client there is no player and no achievement. */
public final class Games {
    public static final Api API = new Api("Games.API");
    public static final PlayersApi Players = new PlayersApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static final class PlayersApi {
        public Player getCurrentPlayer(GoogleApiClient client) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
    }

    public static final class AchievementsApi {
        public Intent getAchievementsIntent(GoogleApiClient client) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }

        public void unlock(GoogleApiClient client, String id) {
        }
    }

    public static void signOut(GoogleApiClient client) {
    }
}
