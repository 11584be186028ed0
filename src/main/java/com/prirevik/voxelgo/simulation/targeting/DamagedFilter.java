/*
 * Accepts a unit whose health is strictly below its getFraction value, so a unit with health equal
 * to that value is rejected; the caster is ignored.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetPredicate;

final class DamagedFilter implements TargetPredicate {
    @Override
    public final boolean matches(BaseEntity caster, CombatUnit potential) {
        return potential.getHealth() < potential.getFraction();
    }
}
