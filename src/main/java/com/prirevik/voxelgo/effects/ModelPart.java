/*
 * Holds one part of a ModelEffectGroup: either a model instance or a scene entity, never both.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

/**
 * An individual model part
 */
public class ModelPart {
    
    /**
     * Exactly one of the two fields is non-null, as set by whichever constructor ran.
     */
    public final ModelInstance instance;
    public final SceneEntity renderable;
    
    public ModelPart(ModelInstance instance) {
        this.instance = instance;
        this.renderable = null;
    }
    
    public ModelPart(SceneEntity renderable) {
        this.instance = null;
        this.renderable = renderable;
    }
    
}
