/*
 * Gives subclasses such as OffsetAction and SkinAction a particle effect, a delay and a scale,
 * with setters that return the object so calls chain. reset restores the constructor's starting
 * state: no effect, zero delay and a scale of 1.
 */
package com.prirevik.voxelgo.game.events;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.localization.GdxPools;

/**
 * Base class for actions that play an effect with a delay and a scale.
 */
public abstract class BaseAction extends NullKeyEvent {
    /**
     * Protected so subclasses can read or replace it directly, as SkinAction does when it swaps in
     * a skinned variant.
     */
    protected ParticleEffect2 attachment;
    private float delay;
    private Vector3 position;
    private float scale;
    
    public BaseAction() {
        this.scale = 1.0f;
    }
    
    @Override
    public void reset() {
        this.attachment = null;
        this.delay = 0.0f;
        // A held position vector goes back to GdxPools before the field is cleared; the null check
        // skips the free when no vector is held.
        if (this.position != null) {
            GdxPools.freeVector3(this.position);
        }
        this.position = null;
        this.scale = 1.0f;
    }
    
    public final ParticleEffect2 getAttachment() {
        return this.attachment;
    }
    
    public final BaseAction setAttachment(ParticleEffect2 attachment) {
        this.attachment = attachment;
        return this;
    }
    
    public final float getDelay() {
        return this.delay;
    }
    
    public final BaseAction setDelay(float delay) {
        this.delay = delay;
        return this;
    }
    
    public final float getScale() {
        return this.scale;
    }
    
    public final BaseAction setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
