package com.prirevik.voxelgo.game.buff;

/**
 * The owner takes no damage while it lasts.
 */
public class InvincibleBuff extends SimpleDurationBuff implements IInvincible {
}
