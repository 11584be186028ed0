package com.prirevik.voxelgo.game.data.display;

/**
 * A float value that changes over time.
 */
public interface IFloatProvider {
    float getValue(float aTime);
}
