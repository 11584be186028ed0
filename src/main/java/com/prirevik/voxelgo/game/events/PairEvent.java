package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/** Event that describes an interaction between two entities. */
public class PairEvent extends PairAction<BaseEntity, BaseEntity> {
    public PairEvent() {
        // Only this PairAction subclass passes true; the other two pass false.
        super(true);
    }
}
