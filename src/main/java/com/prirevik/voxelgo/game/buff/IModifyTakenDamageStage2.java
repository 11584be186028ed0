package com.prirevik.voxelgo.game.buff;

/**
 * Changes the second stage (after crits) of the damage its owner takes.
 */
public interface IModifyTakenDamageStage2 extends IDamageModifyingBuff {
}
