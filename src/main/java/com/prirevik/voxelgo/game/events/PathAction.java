package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.effects.Transformable;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Entity event holding a particle effect, a start time and a transformable target, which the
 * renderer's spawnFixedEffect plays.
 */
public class PathAction extends EntityEvent<BaseEntity> {
    private ParticleEffect2 attachment;
    private long startTime;
    private Transformable target;
    private float rate;
    private boolean visible;
    
    /**
     * Rate starts at 1, and reset sets it back to 1.
     */
    public PathAction() {
        this.rate = 1.0f;
        this.visible = false;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.startTime = 0L;
        this.attachment = null;
        this.rate = 1.0f;
        this.target = null;
    }
    
    public final float getRate() {
        return this.rate;
    }

    public final ParticleEffect2 getAttachment() {
        return this.attachment;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final Transformable getTarget() {
        return this.target;
    }

    /** The effect's duration as the renderer reads it (spawnFixedEffect): the rate. */
    public final float getVisible() {
        return this.rate;
    }
}
