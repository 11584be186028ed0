/*
 * A PairAction keyed on its target, because it passes false, that adds a float power; reset clears
 * the pair and zeroes the power.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class PowerAction extends PairAction<BaseEntity, BaseEntity> {
    private float power;
    
    public PowerAction() {
        super(false);
    }
    
    @Override
    public void reset() {
        super.reset();
        this.power = 0.0f;
    }
    
    public final float getPower() {
        return this.power;
    }
    
    public final void setPower(float power) {
        this.power = power;
    }
}
