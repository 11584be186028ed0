/*
 * Rejects any unit holding a buff of a type matching IConspirator, found through hasBuffOfType;
 * the caster plays no part.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.buff.IConspirator;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetPredicate;

final class NotConspiratorFilter implements TargetPredicate {
    @Override
    public final boolean matches(BaseEntity caster, CombatUnit potential) {
        return !potential.hasBuffOfType(IConspirator.class);
    }
}
