/*
 * Compares two combat units by their squared distance from the owner of the given
 * BlindVolleySkill, so sorting with it puts the nearest unit first.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import java.util.Comparator;

final class DistanceComparator implements Comparator {
    private BlindVolleySkill skill;

    DistanceComparator(BlindVolleySkill skill2) {
        this.skill = skill2;
    }

    @Override // java.util.Comparator
    public final int compare(Object target1, Object target2) {
        CombatUnit u1 = (CombatUnit) target1;
        CombatUnit u2 = (CombatUnit) target2;
        // Squared distance (dst2) skips the square root yet keeps the same order, since both
        // scores use the same origin.
        float target1Score = this.skill.owner.getPosition().dst2(u1.getPosition());
        float target2Score = this.skill.owner.getPosition().dst2(u2.getPosition());
        // Equal distances give 0, so the order of units at the same distance is left to the sort.
        if (target1Score == target2Score) {
            return 0;
        }
        return target1Score < target2Score ? -1 : 1;
    }
}
