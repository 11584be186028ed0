/*
 * Timed buff that raises the owner's hide count when added and lowers it when removed, so the two
 * calls must stay paired.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class Ethereal extends SimpleDurationBuff implements IAddAwareBuff, IRemoveAwareBuff {

    @Override
    public final void onAdd(BaseEntity owner) {
        owner.adjustHideCount(true);
    }

    @Override
    public void onRemove(BaseEntity owner) {
        owner.adjustHideCount(false);
    }

}
