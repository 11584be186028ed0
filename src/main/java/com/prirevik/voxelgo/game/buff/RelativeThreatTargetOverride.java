/*
 * A duration buff that carries one target unit; setTarget returns the buff itself so that calls
 * can be chained.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

/**
 * While it lasts, the owner's positional targeting picks the given unit.
 */
public class RelativeThreatTargetOverride extends SimpleDurationBuff {

    private CombatUnit target;

    public final RelativeThreatTargetOverride setTarget(CombatUnit target) {
        this.target = target;
        return this;
    }

    public final CombatUnit getTarget() {
        return this.target;
    }

    @Override
    public void copyTo(BuffNamed other) {
        // The parent copies duration and strength first, and the cast needs other to be a
        // RelativeThreatTargetOverride.
        super.copyTo(other);
        ((RelativeThreatTargetOverride) other).target = this.target;
    }
}
