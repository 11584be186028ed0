/*
 * Attribute with no data beyond its type. copy returns this same instance, and ordering is by type
 * alone.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.Attribute;

final class NoOpAttribute extends Attribute {

    NoOpAttribute(long type) {
        super(type);
    }

    @Override
    public Attribute copy() {
        return this;
    }

    @Override
    public int compareTo(Attribute obj) {
        return (int) (type - ((Attribute) obj).type);
    }

}
