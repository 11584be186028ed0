package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * A buff that is told when its owner kills.
 */
public interface IOnKillAwareBuff extends BuffNamed {
    void onKill(BaseEntity attacker, BaseEntity victim);
}
