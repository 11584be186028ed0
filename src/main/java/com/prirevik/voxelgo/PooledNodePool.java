/*
 * Pool whose newObject builds PooledNode instances through the package constructor.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Pool;

final class PooledNodePool extends Pool {
    @Override
    protected final Object newObject() {
        return new PooledNode((byte) 0);
    }
}
