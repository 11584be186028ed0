/*
 * Pool that creates a new Vector3 whenever no freed vector is waiting.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

final class Vector3Pool extends Pool {

    @Override
    protected final Object newObject() {
        return new Vector3();
    }
}
