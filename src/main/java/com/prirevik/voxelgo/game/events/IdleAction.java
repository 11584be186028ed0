/*
 * An EntityEvent on a BaseEntity that adds no state; reset only calls EntityEvent's reset.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class IdleAction extends EntityEvent<BaseEntity> {
    @Override
    public void reset() {
        super.reset();
    }
}
