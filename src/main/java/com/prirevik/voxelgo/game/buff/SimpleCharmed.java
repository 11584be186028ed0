package com.prirevik.voxelgo.game.buff;

/**
 * Charm: the owner fights for the other side while it lasts.
 */
public class SimpleCharmed extends SimpleDurationBuff implements ICharmed, IDisableBuff {
}
