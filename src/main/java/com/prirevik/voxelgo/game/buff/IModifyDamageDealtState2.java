package com.prirevik.voxelgo.game.buff;

/**
 * Changes the second stage (after crits) of the damage its owner deals.
 */
public interface IModifyDamageDealtState2 extends IDamageModifyingBuff {
}
