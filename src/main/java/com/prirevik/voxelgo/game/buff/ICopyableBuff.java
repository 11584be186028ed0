/*
 * For buffs that can copy their state into another buff instance.
 */
package com.prirevik.voxelgo.game.buff;

public interface ICopyableBuff extends BuffNamed {
    public void copyTo(BuffNamed newBuff);
}
