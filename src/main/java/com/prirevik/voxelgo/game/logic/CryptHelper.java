package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.CryptData;

/**
 * The crypt tab's dot.
 */
public final class CryptHelper {
    private CryptHelper() {
    }

    /** The player's guild has a crypt open to them with attacks left. */
    public static boolean hasNotice(PlayerContext user) {
        if (!FeatureFlags.isCryptUnlocked(user)) {
            return false;
        }
        CryptData crypt = com.prirevik.voxelgo.GameHolder.game.getCryptData();
        return crypt != null && crypt.youCanParticipate && crypt.yourAttackCount < crypt.perMemberAttackLimit;
    }
}
