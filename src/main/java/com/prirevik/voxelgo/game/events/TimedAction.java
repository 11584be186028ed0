/*
 * An EntityEvent on a BaseEntity carrying a long time value; reset runs the parent reset and sets
 * the time to zero.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class TimedAction extends EntityEvent<BaseEntity> {
    private long time;
    
    public final long getTime() {
        return this.time;
    }
    
    public final void setTime(long time) {
        this.time = time;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.time = 0L;
    }
}
