/*
 * Pool that creates a new empty FloatArray whenever no freed one is available.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pool;

final class FloatArrayPool extends Pool {

    @Override
    protected final Object newObject() {
        return new FloatArray();
    }
}
