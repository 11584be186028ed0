/*
 * Pool that creates a new Matrix4 whenever no freed matrix is waiting.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Pool;

final class Matrix4Pool extends Pool {

    @Override
    protected final Object newObject() {
        return new Matrix4();
    }
}
