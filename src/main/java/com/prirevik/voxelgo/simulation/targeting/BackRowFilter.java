/*
 * Accepts a unit only when the panel side of its unit kind is BACK; the caster is not consulted.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.simulation.TargetPredicate;

final class BackRowFilter implements TargetPredicate {
    @Override
    public final boolean matches(BaseEntity caster, CombatUnit potential) {
        // Any kind not mapped to BACK fails this check.
        return UnitStats.getPanelSide(potential.getUnitData().getKind()) == PanelSide.BACK;
    }
}
