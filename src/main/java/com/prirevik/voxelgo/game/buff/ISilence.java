package com.prirevik.voxelgo.game.buff;

/**
 * The owner cannot cast its skills.
 */
public interface ISilence extends BuffNamed {
}
