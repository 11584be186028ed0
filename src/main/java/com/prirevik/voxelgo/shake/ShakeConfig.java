package com.prirevik.voxelgo.shake;

/**
 * Shake settings; the sprites that create one read nothing from it yet.
 */
public final class ShakeConfig {
}
