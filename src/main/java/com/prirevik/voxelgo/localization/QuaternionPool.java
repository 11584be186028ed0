/*
 * Pool that creates a new Quaternion whenever no freed one is waiting.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.utils.Pool;

final class QuaternionPool extends Pool {

    @Override
    protected final Object newObject() {
        return new Quaternion();
    }
}
