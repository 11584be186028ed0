/*
 * Pool that creates a fresh BoundingBox whenever no freed box is available.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Pool;

final class BoundingBoxPool extends Pool {

    @Override
    protected final Object newObject() {
        return new BoundingBox();
    }
}
