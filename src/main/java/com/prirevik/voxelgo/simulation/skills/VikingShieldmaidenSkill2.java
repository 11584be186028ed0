package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.targeting.Filters;

public class VikingShieldmaidenSkill2 extends InertSkill {

	@Override
	public final void onAttach() {
		// Runs on attach. Every unit returned here gets its own reaction buff, and all of them
		// share this skill's cooldown.
		Array targets = Targeting.findHostileTargetsWith(this.owner, Filters.OTHER);

		for (int i = 0; i < targets.size; ++i) {
			((CombatUnit) targets.get(i)).addBuff(new VikingShieldmaidenSkill2$VikingShieldmaidenShieldReaction(this), this.owner);
		}

		// The array is pooled. Hand it back here and keep no reference to it.
		Targeting.freeArray(targets);
	}
}
