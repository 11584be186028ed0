package com.prirevik.voxelgo.game.events;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class AttachAction extends EntityEvent<BaseEntity> {
    private ParticleEffect2 attachment;
    private long startTime;
    private boolean looping;
    private float scale;
    private float rate;
    private boolean visible;
    private Vector3 offset;
    
    /**
     * Rate starts at 1, and the offset vector is created once here; reset zeroes it in place
     * instead of replacing it.
     */
    public AttachAction() {
        this.rate = 1.0f;
        this.visible = false;
        this.offset = new Vector3();
    }
    
    @Override
    public void reset() {
        super.reset();
        this.startTime = 0L;
        // Reset sets the scale to 1, so a reused event plays at full scale unless setScale is
        // called.
        this.scale = 1.0f;
        this.attachment = null;
        this.rate = 1.0f;
        this.looping = false;
        this.visible = false;
        this.offset.setZero();
    }
    
    public final ParticleEffect2 getAttachment() {
        return this.attachment;
    }
    
    public final void setAttachment(ParticleEffect2 attachment) {
        this.attachment = attachment;
    }
    
    public final long getStartTime() {
        return this.startTime;
    }
    
    public final void setStartTime(long time) {
        this.startTime = time;
    }
    
    public final boolean isLooping() {
        return this.looping;
    }
    
    public final void setLooping(boolean looping) {
        this.looping = looping;
    }
    
    public final float getScale() {
        return this.scale;
    }
    
    public final void setScale(float scale) {
        this.scale = scale;
    }
    
    public final float getRate() {
        return this.rate;
    }
    
    public final boolean isVisible() {
        return this.visible;
    }
    
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    /**
     * Returns the owned vector itself, so changes made by the caller change this event's offset.
     */
    public final Vector3 getOffset() {
        return this.offset;
    }
    
    /**
     * Copies the components into the owned vector, so the argument can be reused afterwards;
     * returns this for chaining.
     */
    public final AttachAction withOffset(Vector3 offset) {
        this.offset.set(offset);
        return this;
    }

    // The renderer's names (BattleRenderer.spawnEntityEffect) for the fields EventFactory sets.

    /** The particle effect attached. */
    public final ParticleEffect2 getEffect() {
        return this.attachment;
    }

    /** The effect's time in ms (the factory's delay); -1 lasts until removed. */
    public final long getDurationMillis() {
        return this.startTime;
    }

    /** The scale the effect is drawn at. */
    public final float getTimeScale() {
        return this.scale;
    }

    public final float getSizeFactor() {
        return this.rate;
    }

    /** The looping flag: the effect stays where it spawned instead of following the entity. */
    public final boolean ignoresParentTranslation() {
        return this.looping;
    }

    /** The visible flag: the effect turns with the entity. */
    public final boolean followsRotation() {
        return this.visible;
    }
}
