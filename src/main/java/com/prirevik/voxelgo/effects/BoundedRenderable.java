package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * A drawable that can report its bounds.
 */
public interface BoundedRenderable extends SceneEntity {
    /**
     * Updates the given bounding box.
     */
    void updateBounds(BoundingBox box);
}
