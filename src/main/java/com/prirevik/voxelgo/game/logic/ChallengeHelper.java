package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * DifficultyModeHelper (challenges, mountain) under the names the notice rules use.
 */
public final class ChallengeHelper extends DifficultyModeHelper {
    private ChallengeHelper() {
    }

    /** The key of the mode's daily attempts counter. */
    public static String getAttemptsKey(BattleMode mode) {
        return getNameKey(mode);
    }

    /** Whether a mountain mode can be played now. */
    public static boolean hasMountainNotice(PlayerContext player, EventView events) {
        return hasAvailableMountainMode(player, events);
    }
}
