package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;

import java.util.Comparator;

/**
 * Orders skill entries by the ordinal of their rarity for the hero's current unit type, lowest
 * first; ordinals are small and non-negative, so the subtraction cannot overflow.
 */
final class SkillComparator implements Comparator {
    private HeroConfig hero;

    SkillComparator(HeroConfig hero) {
        this.hero = hero;
    }

    @Override
    public final int compare(Object object1, Object object2)
    {
        SkillEntry entry1 = (SkillEntry)object1;
        SkillEntry entry2 = (SkillEntry)object2;
        return SkillStats.getRarityForSkill(entry1.skill, this.hero.unitType).ordinal() - SkillStats.getRarityForSkill(entry2.skill, this.hero.unitType).ordinal();
    }
}
