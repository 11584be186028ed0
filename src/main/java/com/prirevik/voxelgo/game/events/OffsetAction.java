/*
 * A BaseAction that adds an offset vector and a weight, and exposes its effect and scale under the
 * names a renderer reads. The constructor makes the Vector3 once and the object keeps reusing it:
 * withOffset copies values into it and reset zeroes it, so callers of getOffset see the live
 * vector. getSpeed passes the BaseAction scale through, while getTimeScale is fixed at 1.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.badlogic.gdx.math.Vector3;

public class OffsetAction extends BaseAction {
    private Vector3 offset;
    private float weight;
    
    public OffsetAction() {
        this.offset = new Vector3();
        this.weight = 1.0f;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.weight = 1.0f;
        this.offset.setZero();
    }
    
    public final Vector3 getOffset() {
        return this.offset;
    }
    
    public final BaseAction withOffset(Vector3 offset) {
        // Copies the components rather than keeping the caller's vector, so later changes to the
        // argument do not reach this action.
        this.offset.set(offset);
        return this;
    }
    
    public final float getWeight() {
        return this.weight;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    // The renderer's names (BattleRenderer.spawnAttachedEffect).

    public final ParticleEffect2 getEffect() {
        return this.attachment;
    }

    /** The action holds no time scale: effects play at normal speed. */
    public final float getTimeScale() {
        return 1.0f;
    }

    /** The size factor: the scale EventFactory stores. */
    public final float getSpeed() {
        return getScale();
    }
}
