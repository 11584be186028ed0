/*
 * Holds a trail, a float time and an owner entity. setTrailByName looks up the trail through
 * TrailDisplayDataUtil using the owner's unit kind, so setOwner has to run first. For an owner
 * that is not a CombatUnit, including null, the call leaves the trail unchanged.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.data.display.TrailDisplayData;
import com.prirevik.voxelgo.game.data.display.TrailDisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

public class TrailAction extends NullKeyEvent {
    /**
     * Protected so subclasses such as NamedTrailAction can reach it directly.
     */
    protected TrailDisplayData trail;
    private float time;
    private BaseEntity owner;
    
    @Override
    public void reset() {
        this.time = 0.0f;
        this.owner = null;
        this.trail = null;
    }
    
    public final void setTrailByName(String trailToCreate) {
        if (this.owner instanceof CombatUnit) {
            this.trail = TrailDisplayDataUtil.getTrail(((CombatUnit)this.owner).getUnitData().getKind(), trailToCreate);
        }
    }
    
    public final TrailDisplayData getTrail() {
        return this.trail;
    }
    
    public final float getTime() {
        return this.time;
    }
    
    public final void setTime(float time) {
        this.time = time;
    }
    
    public final BaseEntity getOwner() {
        return this.owner;
    }
    
    public final void setOwner(BaseEntity owner) {
        this.owner = owner;
    }
}
