/*
 * Accepts a unit whose health is at most half of its getFraction value: with 100, health 50 passes
 * and 51 fails.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetPredicate;

final class HealthAtMostHalfFilter implements TargetPredicate {
    @Override
    public final boolean matches(BaseEntity caster, CombatUnit potential) {
        return 2.0F * potential.getHealth() <= potential.getFraction();
    }
}
