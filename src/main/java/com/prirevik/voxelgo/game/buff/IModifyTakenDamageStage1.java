package com.prirevik.voxelgo.game.buff;

/**
 * Changes the first stage (before crits) of the damage its owner takes.
 */
public interface IModifyTakenDamageStage1 extends IDamageModifyingBuff {
}
