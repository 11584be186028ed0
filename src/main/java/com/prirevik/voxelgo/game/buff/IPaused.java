package com.prirevik.voxelgo.game.buff;

/**
 * The owner is paused: only this buff's own updates run.
 */
public interface IPaused extends BuffNamed {
}
