package com.prirevik.voxelgo.game.data.display;

/**
 * A colour that changes over time, given as packed float bits (Color.toFloatBits).
 */
public interface IColorProvider {
    float getValue(float t);
}
