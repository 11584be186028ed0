/*
 * A PairAction over BaseEntity keyed on the target, with a scale that withScale sets before
 * returning the object for chaining.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class ScaleAction extends PairAction<BaseEntity, BaseEntity> {
    private float scale;
    
    public ScaleAction() {
        super(false);
    }
    
    public final float getScale() {
        return this.scale;
    }
    
    public final ScaleAction withScale(float scale) {
        this.scale = scale;
        return this;
    }
}
