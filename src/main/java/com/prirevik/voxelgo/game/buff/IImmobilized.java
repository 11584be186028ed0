package com.prirevik.voxelgo.game.buff;

/**
 * The owner cannot move while it carries this buff.
 */
public interface IImmobilized extends BuffNamed {
}
