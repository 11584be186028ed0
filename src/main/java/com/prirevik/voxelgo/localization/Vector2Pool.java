/*
 * Pool that creates a new Vector2 whenever no freed vector is waiting.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

final class Vector2Pool extends Pool {

    @Override
    protected final Object newObject() {
        return new Vector2();
    }
}
