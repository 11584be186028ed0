/*
 * Pool that creates a new empty ObjectMap whenever no freed map is available.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;

final class ObjectMapPool extends Pool {

    @Override
    protected final Object newObject() {
        return new ObjectMap();
    }
}
