/*
 * Holds a battle mode together with two integers, an index and a count. All three fields are final
 * and set once by the constructor.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.BattleMode;

public final class DungeonStep {
    public final BattleMode dungeonType;
    public final int index;
    public final int count;

    public DungeonStep(final BattleMode dungeonType, final int index, final int count) {
        this.dungeonType = dungeonType;
        this.index = index;
        this.count = count;
    }
}
