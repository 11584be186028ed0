/*
 * Accepts a unit whose x position has the same sign as the caster's, e.g. -3 and -1; a caster at x
 * 0 matches only units also at 0.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetPredicate;

final class SameSideFilter implements TargetPredicate {
    @Override
    public final boolean matches(BaseEntity caster, CombatUnit potential) {
        float casterSide = caster.getPosition().x;
        float potentialSide = potential.getPosition().x;
        return Math.signum(casterSide) == Math.signum(potentialSide);
    }
}
