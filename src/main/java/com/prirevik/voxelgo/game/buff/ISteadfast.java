package com.prirevik.voxelgo.game.buff;

/**
 * Heavy hits do not interrupt the owner.
 */
public interface ISteadfast extends BuffNamed {
}
