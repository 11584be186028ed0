/*
 * Summit mode stats, which differ from the base mountain mode only in returning the shared
 * summitLevels set, filled by MountainStats with levels 1, 2, 4 and 6.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;

final class MountainSummitStats extends MountainStats.MountainModeStats {
    MountainSummitStats(final BattleMode battleMode, final String modeNameKey, final String modeDescKey, final BattleType battleType, final AttackType attackType) {
        super(battleMode, modeNameKey, modeDescKey, battleType, attackType);
    }

    @Override
    public final IntSet getValidLevels() {
        return MountainStats.summitLevels;
    }
}
