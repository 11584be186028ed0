package com.prirevik.voxelgo.game.buff;

/**
 * The owner cannot be pushed or knocked back while it carries it.
 */
public class ImmovableBuff extends SimpleDurationBuff implements IImmovable {
}
