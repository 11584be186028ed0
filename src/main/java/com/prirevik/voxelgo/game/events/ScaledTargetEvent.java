/*
 * Two-entity event built on PairAction, constructed with false, that adds a scale which reset
 * returns to 0.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/** Event between two entities that carries a scale value. */
public class ScaledTargetEvent extends PairAction<BaseEntity, BaseEntity> {
    private float scale;

    public ScaledTargetEvent() {
        super(false);
    }

    @Override
    public void reset() {
        super.reset();
        scale = 0.0f;
    }

    public final float getScale() {
        return scale;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }
}
