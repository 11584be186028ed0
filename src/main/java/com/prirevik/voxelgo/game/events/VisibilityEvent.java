/*
 * Entity event with visible and repeating flags.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/** Entity event with visible and repeating flags. */
public class VisibilityEvent extends EntityEvent<BaseEntity> {
    /**
     * Both flags start true and reset restores them to true. newVisibilityEvent sets repeating to
     * false after obtaining the event, so the factory's events differ from the reset state.
     */
    private boolean repeating = true;
    private boolean visible = true;

    @Override
    public void reset() {
        super.reset();
        visible = true;
        repeating = true;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isRepeating() {
        return repeating;
    }

    public final void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }
}
