package com.prirevik.voxelgo.shake;

/**
 * An effect kept by the effect manager under its key.
 */
public final class ManagedEffect {
    ManagedEffect() {
    }
}
