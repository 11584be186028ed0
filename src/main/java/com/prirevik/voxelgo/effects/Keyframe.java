/*
 * Pairs a time with a value of any type, null until set.
 */
package com.prirevik.voxelgo.effects;

public final class Keyframe<T> {
    public float time;
    public T value = null;

    public Keyframe(ModelDataLoader loader) {
    }
}
