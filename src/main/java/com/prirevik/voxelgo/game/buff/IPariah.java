package com.prirevik.voxelgo.game.buff;

/**
 * Every unit treats the owner as hostile.
 */
public interface IPariah extends BuffNamed {
}
