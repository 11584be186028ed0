package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Comparator;

/**
 * Sorts promoted units after the others, then units that are not deployable before deployable ones, then by kind
 * with the highest ordinal first.
 */
final class PromotedLastComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final UnitData unit1 = (UnitData)lhs;
        final UnitData unit2 = (UnitData)rhs;

        // Promotion is checked first, so a promoted unit sorts after an unpromoted one whatever
        // its kind or deployability.
        if (unit1.isPromoted() && !unit2.isPromoted()) return 1;
        if (unit2.isPromoted() && !unit1.isPromoted()) return -1;
        
        boolean noDeploy1 = isNotDeployable(unit1.getKind());
        boolean noDeploy2 = isNotDeployable(unit2.getKind());
        if (!noDeploy1 && noDeploy2) return 1;
        if (noDeploy1 && !noDeploy2) return -1;

        // Reversed operands put higher kind ordinals first; ordinals are never negative, so the
        // difference cannot overflow.
        return unit2.getKind().ordinal() - unit1.getKind().ordinal();
    }
    
    private static boolean isNotDeployable(CharacterType unitClass) {
        return !UnitStats.isHero(unitClass);
    }
}
