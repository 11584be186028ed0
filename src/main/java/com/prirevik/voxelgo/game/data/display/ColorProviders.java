package com.prirevik.voxelgo.game.data.display;

/**
 * Holds no members. The IColorProvider implementations carry its name as a prefix.
 */
public class ColorProviders {
}
