/*
 * Entity event that adds one float value. reset clears the entity first and then sets the value to
 * 0, so a reused pooled instance starts empty.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class FloatEntityEvent extends EntityEvent<BaseEntity> {
    private float value;

    /**
     * Returns the value
     */
    public final float getValue() {
        return this.value;
    }

    /**
     * Sets the value
     */
    public final void setValue(float value) {
        this.value = value;
    }

    @Override
    public void reset() {
        super.reset();
        this.value = 0.0F;
    }
}
