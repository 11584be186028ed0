package com.badlogic.gdx.graphics.g3d.particles;

import com.badlogic.gdx.utils.Pool;

/**
 * A pool of copies of one 3D particle effect, as ParticleEffectPool is for 2D effects: obtain hands
 * out a copy, and a copy's free() gives it back.
 */
public class Particle3DEffectPool extends Pool<Particle3DEffectPool.Pooled3DEffect> {
    private final ParticleEffect effect;

    public Particle3DEffectPool(ParticleEffect effect, int initialCapacity, int max) {
        super(initialCapacity, max);
        this.effect = effect;
    }

    @Override
    protected Pooled3DEffect newObject() {
        return new Pooled3DEffect(this.effect);
    }

    @Override
    protected void reset(Pooled3DEffect pooled) {
        pooled.reset();
    }

    /** A copy of the pool's effect that goes back to the pool with free(). */
    public class Pooled3DEffect extends ParticleEffect {
        /** A copy's controllers are bound by init(); until then there is nothing to reset. */
        private boolean initialized;

        Pooled3DEffect(ParticleEffect effect) {
            super(effect);
        }

        @Override
        public void init() {
            super.init();
            this.initialized = true;
        }

        /** An effect obtained and freed without init() (a preload's obtain().free()) skips the reset. */
        @Override
        public void reset() {
            if (this.initialized) {
                super.reset();
            }
        }

        public void free() {
            Particle3DEffectPool.this.free(this);
        }
    }
}
