/*
 * Callback for buffs; the implementations shown treat the argument as the owner.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public interface IAddAwareBuff extends BuffNamed {
    void onAdd(BaseEntity source);
}
