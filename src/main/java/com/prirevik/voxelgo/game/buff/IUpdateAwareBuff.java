package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * A buff that is updated with its owner on every step.
 */
public interface IUpdateAwareBuff extends BuffNamed {
    void onUpdate(BaseEntity owner, long delta);
}
