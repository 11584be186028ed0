/*
 * Orders combat units by ascending distance from the skill owner's position, read afresh on every
 * comparison, so sorting a target list puts the nearest unit first.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class DistanceComparator implements Comparator<CombatUnit> {
    private GenericSkill skill;

    DistanceComparator(GenericSkill skill) {
        this.skill = skill;
    }

    public final int compare(CombatUnit combatUnit, CombatUnit combatUnit2) {
        return Float.compare(this.skill.owner.getPosition().dst(combatUnit.getPosition()), this.skill.owner.getPosition().dst(combatUnit2.getPosition()));
    }
}
