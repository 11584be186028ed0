/*
 * Pool that creates a fresh PooledData whenever no freed instance is waiting.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.core.PooledData;

final class DataPool extends Pool {

    @Override
    protected final Object newObject() {
        return new PooledData();
    }
}
