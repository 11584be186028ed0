/*
 * Silences units picked by the default filter. Each cast rolls a chance per target, and each
 * success puts on a silence lasting the cast delay.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class SilenceSkill extends CastingSkill {

	@Override
	protected final void registerListeners() {
		this.targetingProfile.addFilter(Targeting.defaultFilter);
	}

	@Override
	protected final void onCast(final String eventName) {
		for (int i = 0; i < this.targetList.size; ++i) {
			CombatUnit target = this.targetList.get(i);
			if (this.rollChanceFor(target)) {
				target.addBuff(new SilenceDebuff().setDuration(this.getCastDelay()), this.owner);
				// Called right after the debuff is added, and only for targets that were actually
				// silenced.
				target.updateSkills();
			}
		}

	}

	@Override
	protected final String getAnimation() {
		return AnimState.skill2.name();
	}
}
