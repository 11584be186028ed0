package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * A buff that is told when an entity dies.
 */
public interface IDeathAwareBuff extends BuffNamed {
    void onDeath(BaseEntity entity, boolean showEffects);
}
