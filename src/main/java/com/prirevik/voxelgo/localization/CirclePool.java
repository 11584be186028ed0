/*
 * Pool that creates a new Circle whenever no freed one is waiting.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Pool;

final class CirclePool extends Pool {

    @Override
    protected final Object newObject() {
        return new Circle();
    }
}
