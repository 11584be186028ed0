package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;

/**
 * A buff that sees a projectile reach its owner.
 */
public interface IProjectileHitAware extends BuffNamed {
    /**
     * Returns true when the buff handled the hit, so no damage or healing is applied.
     */
    boolean onProjectileHit(SimEntity projectile, BaseEntity source, CombatUnit target);
}
