/*
 * Accepts a unit only when the panel side of its unit kind is FRONT, regardless of the caster.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.simulation.TargetPredicate;

final class FrontRowFilter implements TargetPredicate {
    @Override
    public final boolean matches(BaseEntity caster, CombatUnit potential) {
        // A unit kind has one panel side, so this check and BackRowFilter never both accept the
        // same unit.
        return UnitStats.getPanelSide(potential.getUnitData().getKind()) == PanelSide.FRONT;
    }
}
