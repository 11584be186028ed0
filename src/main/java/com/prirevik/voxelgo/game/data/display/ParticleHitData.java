/*
 * Describes a particle effect to play at a hit location, with follow-up effects chained through
 * additional and fluent setters that return the same object.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.effects.ParticleEffect2;

public class ParticleHitData {

    public ParticleEffect2 type = null;
    public VFXUtil.HitLocation position = null;
    public long duration = -1;
    public boolean removeOnCompletion = true;
    public ParticleHitData additional = null;
    public boolean requiresDamage = false;
    public float scale = 1f;

    public ParticleHitData(ParticleEffect2 type, VFXUtil.HitLocation position) {
        this.type = type;
        this.position = position;
    }

    /**
     * Giving a duration also turns removeOnCompletion off, while the two-argument constructor
     * keeps duration at -1 and removeOnCompletion true.
     */
    public ParticleHitData(ParticleEffect2 type, VFXUtil.HitLocation position, long duration) {
        this.type = type;
        this.position = position;
        this.duration = duration;
        this.removeOnCompletion = false;
    }

    /**
     * Appends at the end of the chain by recursion and returns this head, so
     * a.addAdditional(b).addAdditional(c) links a, b, c in that order.
     */
    public ParticleHitData addAdditional(ParticleHitData additionalLink) {
        if (this.additional != null) {
            this.additional.addAdditional(additionalLink);
        } else {
            this.additional = additionalLink;
        }

        return this;
    }

    public ParticleEffect2 getParticleType() {
        return this.type;
    }

    public ParticleHitData setRequiresDamage(boolean requiresDamage) {
        this.requiresDamage = requiresDamage;
        return this;
    }

    public ParticleHitData setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
