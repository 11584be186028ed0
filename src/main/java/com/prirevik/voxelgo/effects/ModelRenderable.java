/*
 * Draws one model instance through the context's model batch and reports its bounds. The visible
 * flag is exposed through isVisible, and dispose frees the model.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.prirevik.voxelgo.asset.VGoAssetManager;

/**
 * Renders a single model instance.
 */
public class ModelRenderable implements BoundedRenderable {

    /**
     * Read through isVisible; LootLandedCallback sets it to false on a chest.
     */
    protected boolean visible = true;
    protected ModelInstance instance;
    
    public ModelRenderable(ModelInstance instance) {
        this.instance = instance;
    }
    
    @Override
    public final void render(GameRenderContext gc) {
        // Draws without checking visible.
        gc.modelBatch.render(this.instance, gc.environment);
    }
    
    /**
     * Does nothing here; LootChest overrides this with its physics and animation.
     */
    @Override
    public void tick(float easedTime, float deltaTime) {
        
    }
    
    @Override
    public final boolean isVisible() {
        return this.visible;
    }
    
    @Override
    public void dispose(VGoAssetManager assets) {
        // Disposes the model itself rather than going through the asset manager, and nulls the
        // instance so a second call does nothing.
        if (this.instance != null) {
            this.instance.model.dispose();
            this.instance = null;
        }
    }
    
    @Override
    public final boolean isAnimated() {
        // Final and always false, so EffectGroup-style checks never skip a plain model.
        return false;
    }
    
    @Override
    public final void updateBounds(BoundingBox bounds) {
        // Transforms are recomputed so the box matches the current pose, and it is then moved into
        // world space by the instance transform.
        this.instance.calculateTransforms();
        this.instance.calculateBoundingBox(bounds);
        bounds.mul(this.instance.transform);
    }
}
