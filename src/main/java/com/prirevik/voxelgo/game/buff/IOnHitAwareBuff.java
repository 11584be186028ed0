package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;

/**
 * A buff that is told when its owner hits.
 */
public interface IOnHitAwareBuff extends BuffNamed {
    void onHit(BaseEntity attacker, BaseEntity target, AttackInfo attackInfo);
}
