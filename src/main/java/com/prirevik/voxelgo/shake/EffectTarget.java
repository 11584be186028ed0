package com.prirevik.voxelgo.shake;

/**
 * Something a managed effect is kept for.
 */
public interface EffectTarget {
}
