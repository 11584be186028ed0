/*
 * Keeps a per-entity list of pooled particle effects that is ticked and rendered each frame. The
 * add methods each obtain a pooled 3D particle from the inherited renderer, build a transform
 * source that ties it to the entity state, a model node, an offset or an orbit, then append the
 * result to the effects list. Buff variants also index the effect by buff so removeBuffEffect can
 * later deactivate it. Deactivated effects are disposed and dropped on the next tick, while
 * removeEffect and dispose release them at once.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool.Pooled3DEffect;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class EffectGroup extends AbstractRenderComponent {

    /**
     * Every live effect, ticked in reverse and rendered in order; inactive entries are pruned
     * during tick.
     */
    protected Array<PooledParticleEffect> effects = new Array<>();
    /**
     * Buff-to-effect index; a second add for the same buff replaces the mapping, but the earlier
     * effect stays in the effects list.
     */
    protected ObjectMap<BuffNamed, PooledParticleEffect> effectsByBuff = new ObjectMap<>();
    
    public EffectGroup(BattleRenderer world, BaseEntity entity) {
        super(world, entity);
    }
    
    @Override
    public void tick(float easedTime, float deltaTime) {
        // Walks backwards so removeIndex only shifts entries already visited and none is skipped.
        for (int i = this.effects.size - 1; i >= 0; i--) {
            if ((this.effects.get(i)).active) {
                (this.effects.get(i)).tick(easedTime, deltaTime);
            } else {
                (this.effects.get(i)).dispose(this.renderer);
                // The effect was disposed on the line above, so removal completes its teardown.
                this.effects.removeIndex(i);
            }
        }
    }
    
    @Override
    public void render(GameRenderContext gc) {
        for (int i = 0; i < this.effects.size; i++) {
            // The isAnimated check is made per effect, so when the component is animated nothing
            // is drawn at all.
            if (!this.isAnimated()) {
                (this.effects.get(i)).render(gc);
            }
        }
    }
    
    
    /**
     * The parameter renderer is the effect type, while this.renderer is the inherited field that
     * hands out pooled particles and receives disposals.
     */
    public final PooledParticleEffect addNodeEffect(ParticleEffect2 renderer, Node node, float speed, boolean repeat, boolean vector3s, float sizeFactor, float alpha) {
        Pooled3DEffect particle = this.renderer.obtainParticle3D(renderer);
        // Bubble effects keep their velocity scale; every other effect ignores it.
        boolean ignoreVelScale = !renderer.isBubble();
        Transformable transformable = BattleRenderer.createTransformUpdater(0.0F, 0.0F, 0.0F, this.state, node, sizeFactor, true, vector3s, ignoreVelScale, false);
        // The multiplier is just the effect's size factor, for example 1.5 when getSizeFactor
        // returns 1.5.
        float speedMultiplier = 1.0F * renderer.getSizeFactor();
        PooledParticleEffect effect = new PooledParticleEffect(renderer, particle, transformable, this.state, -1.0F, speedMultiplier);
        this.effects.add(effect);
        return effect;
    }
    
    
    /**
     * Anchors the effect to the entity state at a fixed offset, with no node, and records it under
     * the buff.
     */
    public final PooledParticleEffect addBuffEffect(BuffNamed buff, ParticleEffect2 renderer, Vector3 offset, float rate, float sizeFactor, float alpha) {
        Pooled3DEffect particle = this.renderer.obtainParticle3D(renderer);
        // Unlike addNodeEffect, the size is multiplied by the effect's own scale, so a sizeFactor
        // of 2 with a scale of 0.5 gives 1.
        float scale = sizeFactor * renderer.getScale();
        boolean ignoreVelScale = !renderer.isBubble();
        Transformable transformable = BattleRenderer.createTransformUpdater(offset.x, offset.y, offset.z, this.state, null, scale, true, true, ignoreVelScale, false);
        float speedMultiplier = 1.0F * renderer.getSizeFactor();
        PooledParticleEffect effect = new PooledParticleEffect(renderer, particle, transformable, this.state, -1.0F, speedMultiplier);
        // Looping follows the effect type's isValid flag rather than any caller argument.
        effect.setLooping(renderer.isValid());
        this.effects.add(effect);
        this.effectsByBuff.put(buff, effect);
        return effect;
    }
    
    
    /**
     * This is the node-anchored version of addBuffEffect, with the offset at zero and the size
     * scaled in the same way.
     */
    public final PooledParticleEffect addBuffNodeEffect(BuffNamed buff, ParticleEffect2 renderer, Node node, float rate, boolean repeat, boolean useScale, float sizeFactor, float alpha) {
        Pooled3DEffect particle = this.renderer.obtainParticle3D(renderer);
        float scale = sizeFactor * renderer.getScale();
        boolean ignoreVelScale = !renderer.isBubble();
        Transformable transformable = BattleRenderer.createTransformUpdater(0.0F, 0.0F, 0.0F, this.state, node, scale, true, useScale, ignoreVelScale, false);
        float speedMultiplier = 1.0F * renderer.getSizeFactor();
        PooledParticleEffect effect = new PooledParticleEffect(renderer, particle, transformable, this.state, -1.0F, speedMultiplier);
        effect.setLooping(renderer.isValid());
        this.effects.add(effect);
        this.effectsByBuff.put(buff, effect);
        return effect;
    }
    
    
    /**
     * This follows another entity through a ModelTransform rather than this group's state, and the
     * particle runs unpaused from the start.
     */
    public final PooledParticleEffect addWorldEffect(ParticleEffect2 renderer, BaseEntity entity, Vector3 offset, boolean repeat, boolean followRotation, float sizeFactor, float xMultiplier, float yMultiplier, boolean useScale) {
        Pooled3DEffect particle = this.renderer.obtainParticle3D(renderer);
        float scale = 1.0F * renderer.getScale();
        // Bubble effects never follow the entity's rotation, even when followRotation is true.
        boolean respectRotation = !renderer.isBubble() && followRotation;
        ModelTransform transformable = new ModelTransform(entity).setPositional(true).setScaledByVector(respectRotation).setScale(scale).setOffset(offset);
        float speedMultiplier = 1.0F * renderer.getSizeFactor();
        PooledParticleEffect effect = new PooledParticleEffect(renderer, particle, transformable, entity, -1.0F, speedMultiplier);
        effect.setLooping(renderer.isValid());
        effect.setPaused(false);
        this.effects.add(effect);
        return effect;
    }
    
    
    /**
     * Orbits the entity state through an OrbitRenderable, and turnSpeed fills both speed
     * arguments.
     */
    public final PooledParticleEffect addBuffLinkedEffect(BuffNamed buff, ParticleEffect2 renderer, float rate, float size, float turnSpeed, float turnIncrement, float power, float elevationMultiplier, float xMultiplier, float yMultiplier) {
        Pooled3DEffect particle = this.renderer.obtainParticle3D(renderer);
        // The trailing constants 1, 0 and -1 are fixed for every orbiting effect.
        OrbitRenderable transformable = new OrbitRenderable(this.state, size, turnIncrement, power, turnSpeed, turnSpeed, elevationMultiplier, 1.0F, 0.0F, -1.0F);
        transformable.setPositional(true);
        float speedMultiplier = 1.0F * renderer.getSizeFactor();
        PooledParticleEffect effect = new PooledParticleEffect(renderer, particle, transformable, this.state, -1.0F, speedMultiplier);
        effect.setLooping(renderer.isValid());
        this.effects.add(effect);
        this.effectsByBuff.put(buff, effect);
        return effect;
    }
    
    
    /**
     * Deactivation is deferred: the effect stays in the list until the next tick disposes and
     * removes it.
     */
    public final boolean removeBuffEffect(BuffNamed buff) {
        PooledParticleEffect effect = this.effectsByBuff.get(buff);
        if (effect != null) {
            this.effectsByBuff.remove(buff);
            // Clearing active also stops render calls for this effect, since tick removes it
            // before the next render.
            effect.active = false;
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Disposes each effect with the caller's asset manager and empties both collections, so the
     * group holds nothing afterwards.
     */
    @Override
    public void dispose(VGoAssetManager assets) {
        super.dispose(assets);
        for (int i = 0; i < this.effects.size; i++) {
            (this.effects.get(i)).dispose(assets);
        }
        this.effects.clear();
        this.effectsByBuff.clear();
    }
    
    
    /**
     * Removes at most one effect, the first one whose renderer is the given effect type, and
     * compares by identity.
     */
    public final boolean removeEffect(ParticleEffect2 renderer) {
        for (PooledParticleEffect effect : this.effects) {
            if (effect.getRenderer() == renderer) {
                // Returning straight after the removal keeps the for-each iterator from advancing
                // over the changed array.
                this.effects.removeValue(effect, true);
                effect.active = false;
                effect.dispose(this.renderer);
                return true;
            }
        }
        return false;
    }
}
