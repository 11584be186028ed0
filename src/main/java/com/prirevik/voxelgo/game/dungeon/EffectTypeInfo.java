/*
 * Holds a unit tag and a flag set by the constructor. Only the tag can be read back; toString
 * prints the tag, the flag, a literal null and the timestamp.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.UnitTag;

public final class EffectTypeInfo {
    private UnitTag type = UnitTag.DEFAULT;
    private boolean flag = false;
    private long timestamp = 0L;

    public EffectTypeInfo(UnitTag type2, boolean flag2) {
        this.type = type2;
        this.flag = flag2;
    }

    public final UnitTag getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        return "{" + this.type + "*" + this.flag + "*" + null + "*" + this.timestamp + "}";
    }
}
