/*
 * Sorts skills from fewest to most maximum uses, as SkillStats reports for each skill's
 * definition, and places a value of -1 after any other count; CombatUnit.addSkill re-sorts its
 * skill list with it.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

import java.util.Comparator;

/**
 * Orders skills by their maximum uses; skills with -1 uses sort last.
 */
final class SkillOrderComparator implements Comparator {
	
	@Override
	public final int compare(Object o1, Object o2) {
		int retval = 0;
		GenericSkill skill1 = (GenericSkill)o1;
		GenericSkill skill2 = (GenericSkill)o2;
		if (skill1 != null && skill2 != null) {
			int uses1 = SkillStats.getMaxUses(skill1.getSkillDef());
			int uses2 = SkillStats.getMaxUses(skill2.getSkillDef());
			if (uses1 != uses2) {
				// Example: max uses of 2 and 5 give -3, so the 2-use skill sorts first, while -1
				// against 3 gives 1.
				retval = uses1 == -1 ? 1 : (uses2 == -1 ? -1 : uses1 - uses2);
			}
		}
		return retval;
	}
}
