package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/** Event that describes an interaction between two entities. */
public class ResettablePairEvent extends PairAction<BaseEntity, BaseEntity> {
    public ResettablePairEvent() {
        super(false);
    }

    @Override
    public void reset() {
        // Adds no state, so reset clears only what PairAction holds.
        super.reset();
    }
}
