/*
 * Pool that creates a new empty IntArray whenever no freed one is available.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;

final class IntArrayPool extends Pool {

    @Override
    protected final Object newObject() {
        return new IntArray();
    }
}
