package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.emitters.Emitter;
import com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter;
import com.badlogic.gdx.math.Matrix4;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.localization.GdxPools;

/**
 * Wrapper class around a pooled 3D particle effect.
 */
public final class PooledParticleEffect implements SceneEntity {

    /** The effect being used */
    private Particle3DEffectPool.Pooled3DEffect effect;
    /**
     * Kept only so getRenderer can return it; this class never calls it.
     */
    private ParticleEffect2 renderer;
    
    /** Original duration, in seconds, -1 if infinite */
    private float duration;
    
    /** The unit this effect is attached to, if attached to one. This is used primarily to know if the effect should be frozen. */
    private BaseEntity owner;
    
    /** The position of this effect. This moves the effect and is applied to it every frame, or null if no position should be applied */
    private Transformable position;

    /** True if we finished emitting and should be done once particles hit the lifespan */
    private boolean finished;

    /** True if this effect is currently actively rendering */
    protected boolean active = true;
    
    /** When true, the effect keeps updating even while its owner is frozen */
    private boolean paused = false;

    /** The elapsed time in this effect. Real-time, ignores ticks. */
    private float elapsed;
    
    /** Timer used to handle having different frames-per-second. */
    private float timeAccumulator;

    /**
     * When true, reaching the duration only stops emission, so live particles die out; when false,
     * the effect deactivates at once.
     */
    private boolean looping;
    
    /** Time scale applied to the frame delta */
    private float timeScale = 1f;

    /**
     * Starts and places the effect right away, so it is positioned before the first tick. A
     * lifespan of -1 runs until the effect completes. timeScale multiplies every frame delta.
     */
    public PooledParticleEffect(ParticleEffect2 renderer, Particle3DEffectPool.Pooled3DEffect effect, Transformable transformable, BaseEntity createdFor, float lifespan, float timeScale) {
        this.effect = effect;
        this.renderer = renderer;
        duration = lifespan;
        owner = createdFor;
        position = transformable;
        this.timeScale = timeScale;

        GdxPools.obtainVector3();
        GdxPools.obtainVector3();

        effect.init();

        // Start the effect right away
        effect.start();

        // Apply the transform right away
        applyTransform(0f);
    }
    
    public final PooledParticleEffect setLooping(boolean print) {
        looping = print;
        return this;
    }
    
    /** An auto-removed effect deactivates as soon as its duration is up (bone-attached hits). */
    public final PooledParticleEffect setAutoRemove(boolean autoRemove) {
        return setLooping(!autoRemove);
    }

    public final boolean isLooping() {
        return looping;
    }

    @Override
    public final void render(GameRenderContext context) {
    	PerfStats.beginSection();
    	effect.draw();
    	PerfStats.getTime();
    }

    @Override
    public final void tick(float ticks, float timeDelta) {
        // Scaled before anything else, so elapsed time, transform motion and the fixed step all
        // see the scaled delta. Example: timeScale 0.5 on a 1/30 s frame gives 1/60 s.
        timeDelta = timeDelta* timeScale;
    	PerfStats.beginSection();
    	try {
            // The owner may be null
            boolean animationFrozen = false;
            if (owner != null) {
                // An owner that can't be targeted or attacked counts as frozen; only otherwise
                // does a CastingFreeze buff decide.
                animationFrozen = !owner.isTargetable() || !owner.isAttackable();
                if (!animationFrozen) {
                    CastingFreeze castingFreeze = owner.getFirstBuffOfType(CastingFreeze.class);
                    if (castingFreeze != null) {
                        animationFrozen = castingFreeze.isCastable();
                    }
                }
            }
    
            // A frozen effect skips the whole update, elapsed time included, so its lifespan
            // doesn't run out while frozen, unless paused is set.
            if (!paused && animationFrozen) {
    			return;
    		}
    
    		if (!active) {
                return;
            }
    
            elapsed += timeDelta;
            applyTransform(timeDelta);
    
            // Step the effect in fixed 60 FPS increments
            timeAccumulator += timeDelta;
            // Leftover time carries to the next tick, so the update rate doesn't follow the frame
            // rate. Example: 0.04 s runs 2 updates and carries about 0.0067 s.
            while (timeAccumulator > FPS_60) {
                timeAccumulator -= FPS_60;// Remove a frame
                effect.update();
            }
    
            // -1 marks an infinite duration. The finished flag makes the looping branch run only
            // once. A non-looping effect is cut off with its particles still alive.
            if (!finished && duration != -1f && elapsed >= duration) {
                if (looping) {
                	finished = true;
                	disableEmission(effect);
                } else {
    	            active = false;
                }
            }
            
            // Completion ends the effect either way; for looping effects this happens once
            // emission was disabled and the last particles died.
            if (effect.isComplete()) {
            	active = false;
            }
    	} finally {
    		PerfStats.getTime();
    	}
    }

	/**
	 * A null position leaves the effect where it was. Only an OrbitRenderable gets the delta. The
	 * pooled matrix is freed right after setTransform, so it must not be kept past this call.
	 */
	private void applyTransform(float timeDelta) {
		if (position != null) {
			Matrix4 transform = GdxPools.obtainMatrix4();
			if (position instanceof OrbitRenderable) {
			    ((OrbitRenderable)position).applyOrbit(transform, timeDelta);
			} else {
			    position.applyTransform(transform);
			}
			
		    effect.setTransform(transform);
		    GdxPools.freeMatrix4(transform);
		}
	}

    @Override
    public final boolean isVisible() {
        return active;
    }

    /**
     * Deactivates this effect
     */
    public final void deactivate() {
        active = false;
    }

    /**
     * Disposes of the effect we're managing.
     */
    @Override
    public final void dispose(VGoAssetManager assets) {
        // Pooled effects are reused, so emission is turned back on before free; otherwise one
        // stopped here would come back silent. A second call does nothing because effect is
        // nulled.
        if (effect != null) {
            // Re-enable emission on every controller before the effect goes back to the pool
            com.badlogic.gdx.utils.Array<ParticleController> controllers = effect.getControllers();
            for (int i = 0; i < controllers.size; ++i) {
                ParticleController controller = controllers.get(i);
                Emitter emitter = controller.emitter;
                if (emitter instanceof RegularEmitter) {
                    RegularEmitter regularEmitter = (RegularEmitter)emitter;
                    regularEmitter.setEmissionMode(RegularEmitter.EmissionMode.Enabled);
                }
            }
            effect.free();
            effect = null;
        }
    }

    @Override
    public final boolean isAnimated() {
    	// Returns true when a CastingFreeze buff reports castable; unlike tick, targetable and
    	// attackable are not checked.
    	boolean animationFrozen = false;
    	if (owner != null) {
    		CastingFreeze castingFreeze = owner.getFirstBuffOfType(CastingFreeze.class);
    		animationFrozen = castingFreeze == null ? false : castingFreeze.isCastable();
    	}
    	return animationFrozen;
    }

    /**
     * Stops the effect from emitting new particles.
     */
    public final void stopEmitting() {
        // Does nothing after dispose, since effect is null then.
        if (effect != null) {
        	disableEmission(effect);
        }
    }
    
    /**
     * Only RegularEmitter has an emission mode; other emitters are left as they are. Particles
     * already emitted live out their lifetimes.
     */
    public static void disableEmission(ParticleEffect e) {
    	com.badlogic.gdx.utils.Array<ParticleController> controllers = e.getControllers();
        for (int i = 0; i < controllers.size; ++i) {
            ParticleController controller = controllers.get(i);
            Emitter emitter = controller.emitter;
            if (emitter instanceof RegularEmitter) {
                RegularEmitter regularEmitter = (RegularEmitter)emitter;
                regularEmitter.setEmissionMode(RegularEmitter.EmissionMode.Disabled);
            }
        }
    }
    
    /**
     * Null after dispose.
     */
    public final Particle3DEffectPool.Pooled3DEffect getEffect() {
        return effect;
    }

    public final ParticleEffect2 getRenderer() {
        return renderer;
    }
    
    /**
     * When set, the effect keeps updating even while its owner is frozen.
     */
    public final void setPaused(boolean print) {
        paused = print;
    }

    /** Constant calculated for 60 FPS logic updates */
    private static final float FPS_60 = 1f / 60f;
}
