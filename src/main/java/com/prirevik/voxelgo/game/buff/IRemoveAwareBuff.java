package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * A buff that is told when it is removed from its owner.
 */
public interface IRemoveAwareBuff extends BuffNamed {
    void onRemove(BaseEntity owner);
}
