/*
 * Target predicate that decides by buffs and layer: the attacker always matches itself, a
 * candidate with an IPariah buff is rejected, one with an IConspirator buff is accepted, and
 * otherwise the candidate must share the attacker's layer, or differ from it when the attacker is
 * charmed.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.buff.ICharmed;
import com.prirevik.voxelgo.game.buff.IConspirator;
import com.prirevik.voxelgo.game.buff.IPariah;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class EnemyFilter implements TargetPredicate {
    @Override
    public final boolean matches(BaseEntity attacker, CombatUnit candidate) {
        if (attacker == candidate) {
            return true;
        }

        // Checked before IConspirator, so a candidate carrying both buffs is rejected.
        if (candidate.hasBuffOfType(IPariah.class)) {
            return false;
        }

        if (candidate.hasBuffOfType(IConspirator.class)) {
            return true;
        }

        if (attacker.hasBuffOfType(ICharmed.class)) {
            return !(attacker.getLayer() == candidate.getLayer());
        }

        return attacker.getLayer() == candidate.getLayer();
    }
}
