/*
 * Pool that builds a fresh TrailPoint whenever no freed one is available.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.utils.Pool;

final class TrailPointPool extends Pool<TrailPoint> {
    @Override
    protected TrailPoint newObject() {
        return new TrailPoint();
    }
}
