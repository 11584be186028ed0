/*
 * Pool that creates a new empty ObjectFloatMap whenever no freed map is waiting.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.Pool;

final class ObjectFloatMapPool extends Pool {

    @Override
    protected final Object newObject() {
        return new ObjectFloatMap();
    }
}
