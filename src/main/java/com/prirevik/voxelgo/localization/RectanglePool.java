/*
 * Pool that creates a new Rectangle whenever no freed rectangle is available.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

final class RectanglePool extends Pool {

    @Override
    protected final Object newObject() {
        return new Rectangle();
    }
}
