/*
 * An EntityEvent on a BaseEntity that keeps a second BaseEntity as its target; reset clears the
 * parent's state first, then the target.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class TargetedAction extends EntityEvent<BaseEntity> {
    private BaseEntity target;
    
    public final BaseEntity getTarget() {
        return this.target;
    }
    
    public final void setTarget(BaseEntity target) {
        this.target = target;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.target = null;
    }
}
