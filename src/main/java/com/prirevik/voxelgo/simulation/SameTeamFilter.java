/*
 * Target predicate accepting any candidate on the attacker's layer, including the attacker itself.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class SameTeamFilter implements TargetPredicate {
    @Override
    public final boolean matches(BaseEntity attacker, CombatUnit candidate) {
        return attacker.getLayer() == candidate.getLayer();
    }
}
