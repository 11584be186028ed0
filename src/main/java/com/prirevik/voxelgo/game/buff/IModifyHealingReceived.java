package com.prirevik.voxelgo.game.buff;

/**
 * Changes the healing its owner receives.
 */
public interface IModifyHealingReceived extends IDamageModifyingBuff {
}
