/*
 * Keys for the mountain stat tables; each area maps to the battle mode its parsed values are
 * stored under.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.voxelgo.network.messages.BattleMode;

enum MountainArea {
    CAVES(BattleMode.MOUNTAIN_CAVES),
    SUMMIT(BattleMode.MOUNTAIN_SUMMIT);

    private BattleMode mode;

    private MountainArea(final BattleMode mode) {
        this.mode = mode;
    }

    public final BattleMode getMode() {
        return this.mode;
    }
}
