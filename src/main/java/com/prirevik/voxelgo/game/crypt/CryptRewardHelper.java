package com.prirevik.voxelgo.game.crypt;

import com.prirevik.voxelgo.network.messages.CryptData;

/**
 * The skulls a crypt result popup announces.
 */
public final class CryptRewardHelper {
    private CryptRewardHelper() {
    }

    /** One skull for a won battle; the player's skulls of the whole crypt at its end. */
    public static int getReviveCount(int resultType, CryptData crypt) {
        if (resultType == CryptResultType.SKULL_REWARD || resultType == CryptResultType.GOLD_SKULL_REWARD) {
            return 1;
        }
        return crypt.yourWhiteSkulls + crypt.yourGoldSkulls;
    }
}
