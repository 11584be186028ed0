package com.prirevik.voxelgo.game.buff;

/**
 * Changes the first stage (before crits) of the damage its owner deals.
 */
public interface IModifyDamageDealtState1 extends IDamageModifyingBuff {
}
