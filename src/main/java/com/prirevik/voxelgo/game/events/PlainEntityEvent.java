/*
 * Entity event with no extra fields; reset only clears the entity through EntityEvent.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Минимальное событие, несущее только сущность.
 */
public class PlainEntityEvent extends EntityEvent<BaseEntity> {
    @Override
    public void reset() {
        super.reset();
    }
}
