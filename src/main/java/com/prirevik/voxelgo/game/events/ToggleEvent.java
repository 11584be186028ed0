/*
 * Entity event with one active flag. The flag is false both on construction and after reset.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/** Entity event with an active flag. */
public class ToggleEvent extends EntityEvent<BaseEntity> {
    private boolean active = false;

    @Override
    public void reset() {
        super.reset();
        active = false;
    }

    public final void setActive(boolean isActive) {
        this.active = isActive;
    }

    public final boolean isActive() {
        return active;
    }
}
