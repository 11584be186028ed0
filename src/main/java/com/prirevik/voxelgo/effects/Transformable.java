/*
 * Implementers receive the current Matrix4 through applyTransform.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.Matrix4;

public interface Transformable {
    void applyTransform(Matrix4 current);
}
