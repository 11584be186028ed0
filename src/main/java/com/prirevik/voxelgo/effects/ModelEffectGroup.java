/*
 * Adds model parts to an EffectGroup. Each part is either a raw model instance, which follows the
 * group's entity state and is drawn through the model batch, or a nested SceneEntity, which ticks
 * and renders itself. While the group is animated, tick does nothing and only raw instances are
 * drawn. Bounds are the union of the raw instances' boxes.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.localization.GdxPools;
import java.util.Iterator;

public class ModelEffectGroup extends EffectGroup implements BoundedRenderable {

    /**
     * An ordered array with an initial capacity of 8 and a typed backing array.
     */
    protected Array<ModelPart> parts = new Array<>(true, 8, ModelPart.class);
    /**
     * Wraps at 1/60 s; for example, 0.02 accumulated becomes about 0.0033.
     */
    private float accumulator;
    
    public ModelEffectGroup(BattleRenderer world, BaseEntity entity) {
        super(world, entity);
    }
    
    public void addModel(ModelInstance instance) {
        this.parts.add(new ModelPart(instance));
    }
    
    public final void addPart(SceneEntity renderable) {
        this.parts.add(new ModelPart(renderable));
    }
    
    @Override
    public final void render(GameRenderContext gc) {
        super.render(gc);
        for (int i = 0; i < this.parts.size; i++) {
            ModelPart part = this.parts.get(i);
            // Raw instances are drawn whether or not the group is animated; nested renderables are
            // drawn only when it is not.
            if (part.instance != null) {
                gc.modelBatch.render(part.instance, gc.environment);
            }
            if (part.renderable != null && !this.isAnimated()) {
                part.renderable.render(gc);
            }
        }
    }
    
    @Override
    public void tick(float easedTime, float deltaTime) {
        // When animated, the effects, transforms and nested renderables are all left un-ticked.
        if (!this.isAnimated()) {
            super.tick(easedTime, deltaTime);
            this.accumulator += deltaTime;
            Matrix4 tempM4 = GdxPools.obtainMatrix4();
            for (int i = 0; i < this.parts.size; i++) {
                ModelPart part = this.parts.get(i);
                if (part.instance != null) {
                    // Every raw instance gets the same position, rotation and scale from the
                    // entity state.
                    part.instance.transform.set(this.state.getPosition(), this.state.getRotation(), this.state.getScale());
                }
                if (part.renderable != null) {
                    part.renderable.tick(easedTime, deltaTime);
                }
            }
            GdxPools.freeMatrix4(tempM4);
            this.accumulator %= 0.016666668F;
        }
    }
    
    @Override
    public void dispose(VGoAssetManager assets) {
        // Model instances are unloaded through the asset manager, while nested renderables dispose
        // themselves.
        super.dispose(assets);
        for (int i = 0; i < this.parts.size; i++) {
            ModelPart part = this.parts.get(i);
            if (part.instance != null) {
                assets.unloadAsset(part.instance.model);
            }
            if (part.renderable != null) {
                part.renderable.dispose(assets);
            }
        }
        this.parts.clear();
    }
    
    @Override
    public final void updateBounds(BoundingBox bounds) {
        // Resets to an empty box before the union; with no raw instances the result stays empty.
        bounds.inf();
        BoundingBox tempBounds = GdxPools.obtainBoundingBox();
        Iterator<ModelPart> partIterator = this.parts.iterator();
        while (partIterator.hasNext()) {
            ModelPart part = partIterator.next();
            if (part.instance != null) {
                // Node transforms are recomputed first so the box reflects the current pose.
                part.instance.calculateTransforms();
                part.instance.calculateBoundingBox(tempBounds);
                tempBounds.mul(part.instance.transform);
                bounds.ext(tempBounds);
            }
        }
    }
}
