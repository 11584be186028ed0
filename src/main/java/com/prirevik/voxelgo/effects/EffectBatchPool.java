/*
 * Particle effect pool that keeps its own list of the batches given at construction.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.batches.ParticleBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Exposes the batches used by the effect
 */
public class EffectBatchPool extends Particle3DEffectPool {
    private Array<ParticleBatch<?>> pool;

    public EffectBatchPool(ParticleEffect effect, int initial, int max, Array<ParticleBatch<?>> batches) {
        super(effect, initial, max);

        pool = new Array<ParticleBatch<?>>();
        // The batch references are copied into a new array, so later changes to the caller's array
        // don't reach this list.
        pool.addAll(batches);
    }

    /**
     * Returns the internal array itself, so edits by callers change the pool's list.
     */
    public final Array<ParticleBatch<?>> getBatches() {
        return pool;
    }
}
