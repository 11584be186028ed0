/*
 * A mountain run whose scale factor depends on its mode: caves battles add a VIP perk bonus on top
 * of 1.0, and summit battles stay at 1.0.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.voxelgo.game.data.DifficultyModeRun;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class MountainBattle extends DifficultyModeRun {
    /**
     * Mode stats this run was created from; only its modeType is read, to pick the scale.
     */
    private MountainStats.MountainModeStats mode;

    MountainBattle(final MountainStats.MountainModeStats mode, final DifficultyModeStats stats, final PlayerContext player, final StarLevel level, final boolean extraLineupStats, EventView eventView) {
        super(stats, player, level, true, eventView);
        this.mode = mode;
    }

    @Override
    public final float getScale() {
        // The perk value is read as a percent, so a perk of 25 gives 1.0 + 25/100 = 1.25.
        if (this.mode.modeType == BattleMode.MOUNTAIN_CAVES) {
            return 1.0f + VIPStats.getPerkValue(this.tracker.getPriority(), BonusType.MOUNTAIN_CAVES_DROP_BONUS) / 100.0f;
        }
        return 1.0f;
    }
}
