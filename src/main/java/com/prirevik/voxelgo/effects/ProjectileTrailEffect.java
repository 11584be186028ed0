/*
 * Effect group for a projectile that creates its trails on construction and, when disabled, lets
 * looping trails wind down instead of cutting them off. setEnabled stops emission on looping
 * particle effects and starts fades on quad parts, and disposes non-looping effects at once. If
 * anything is still winding down, it keeps the group enabled and sets trailsActive. tick then
 * disposes each effect or part once its particles are complete or its fade has ended, and clears
 * both flags when nothing is left.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.data.display.TrailDisplayData;
import com.prirevik.voxelgo.game.data.display.TrailDisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.SimEntity;

import java.util.ArrayList;

/**
 * An effect that plays (and can stop) a trail behind the projectile
 */
public final class ProjectileTrailEffect extends ModelEffectGroup {

    /**
     * Set by setEnabled when trails are left winding down, and cleared by tick once none remain.
     */
    private boolean trailsActive = false;
    
    public ProjectileTrailEffect(BattleRenderer renderer, SimEntity me) {
        super(renderer, me);
        
        // set up trails here
        ArrayList<TrailDisplayData> trails = TrailDisplayDataUtil.getTrailsForProjectile(me.getAttackEffect());
        // A null lookup means the projectile gets no trails of its own.
        if (trails != null) {
            for (TrailDisplayData trail : trails) {
                renderer.createTrail(trail, me);
            }
        }
    }
    
    @Override
    public final void setEnabled(boolean enabled) {
        // The base class updates its state first. enabled is then overwritten below, depending on
        // whether anything still has to wind down.
        super.setEnabled(enabled);
        
        boolean anyTrailToStop = false;
        
        // If the projectile just finished flying, stop emitting but let them continue until they die out
        for (int i = effects.size - 1; i >= 0; --i) {
            // The loop walks from the end so that removeIndex never shifts an entry that has not
            // been visited yet.
            PooledParticleEffect effect = effects.get(i);
            if (effect.isLooping()) {
                // We have something to stop
                effect.stopEmitting();
                anyTrailToStop = true;
            } else {
                // It's not a looping effect, just destroy it
                effect.dispose(renderer);
                effects.removeIndex(i);
            }
        }
        
        // Parts are only stopped here, not removed. Particle parts have emission disabled on their
        // pooled effect, quad parts start their fade, and tick disposes them once they have
        // finished.
        for (int i = 0; i < parts.size; ++i) {
            ModelPart part = parts.get(i);
            if (part.renderable != null) {
                if (part.renderable instanceof PooledParticleEffect) {
                    PooledParticleEffect effect = (PooledParticleEffect)part.renderable;
                    PooledParticleEffect.disableEmission(effect.getEffect());
                    anyTrailToStop = true;
                } else if (part.renderable instanceof AtlasQuadEffect) {
                    AtlasQuadEffect quad = (AtlasQuadEffect)part.renderable;
                    quad.startFade();
                    anyTrailToStop = true;
                }
            }
        }
        
        // The group stays enabled only while something is winding down, so tick keeps running
        // until that work completes.
        if (anyTrailToStop) {
            trailsActive = true;
            this.enabled = true;
        } else {
            this.enabled = false;
        }
    }
    
    @Override
    public final void tick(float ticks, float timeDelta) {
        super.tick(ticks, timeDelta);
        
        if (trailsActive) {
            // Check for anything to remove. Only check for things to remove if it has any relevance
            boolean anyTrailToRemove = false;
            // The loop walks backward for the same reason as in setEnabled, because finished parts
            // are removed as it goes.
            for (int i = parts.size - 1; i >= 0; --i) {
                ModelPart part = parts.get(i);
                if (part.renderable != null) {
                    if (part.renderable instanceof PooledParticleEffect) {
                        PooledParticleEffect effect = (PooledParticleEffect)part.renderable;
                        if (effect.getEffect().isComplete()) {
                            // The part is taken out of the list before its effect is disposed, so
                            // the list never holds a disposed renderable.
                            parts.removeIndex(i);
                            effect.dispose(renderer);
                        } else {
                            anyTrailToRemove = true;
                        }
                    } else if (part.renderable instanceof AtlasQuadEffect) {
                        AtlasQuadEffect quad = (AtlasQuadEffect)part.renderable;
                        // fade clears both enabled and fading when opacity reaches 0, so this
                        // state means the quad's fade has ended.
                        if (!quad.enabled && !quad.fading) {
                            parts.removeIndex(i);
                            part.renderable.dispose(renderer);
                        } else {
                            anyTrailToRemove = true;
                        }
                    }
                }
            }
            
            for (int i = effects.size - 1; i >= 0; --i) {
                PooledParticleEffect effect = effects.get(i);
                if (effect.getEffect().isComplete()) {
                    effects.removeIndex(i);
                    effect.dispose(renderer);
                } else {
                    anyTrailToRemove = true;
                }
            }
            
            // The flag is set whenever something is still running. When nothing is, the group
            // switches itself off and this check stops running.
            if (!anyTrailToRemove) {
                trailsActive = false;
                this.enabled = false;
            }
        }
    }
    
    @Override
    public final void dispose(VGoAssetManager manager) {
        super.dispose(manager);
    }
}
