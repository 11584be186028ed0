/*
 * A pooled trail position with a remaining-life value that starts at -1.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public final class TrailPoint implements Pool.Poolable {
    public Vector3 position;
    public float lifeLeft;

    public TrailPoint() {
        position = new Vector3();
        lifeLeft = -1;
    }

    @Override
    public final void reset() {
        position.setZero();
    }

    public final TrailPoint setValues(float x, float y, float z, float l) {
        position.set(x, y, z);
        lifeLeft = l;
        return this;
    }

    @Override
    public final String toString() {
        return position + "- lifeLeft=" + lifeLeft;
    }
}
