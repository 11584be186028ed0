package com.prirevik.voxelgo.game.buff;

/**
 * The status that the payout skill gives its owner.
 */
public class PayoutStatus extends SimpleDurationBuff {
}
