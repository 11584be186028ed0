/*
 * An EntityEvent on a BaseEntity that stores the speed given to setSpeed; reset runs the parent
 * reset and zeroes it.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class SpeedAction extends EntityEvent<BaseEntity> {
    private float speed;
    
    public final void setSpeed(float speed) {
        this.speed = speed;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.speed = 0.0f;
    }
}
