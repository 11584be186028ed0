/*
 * Puts every unit that passes the neutral filter either to sleep or into a slow. Each target gets
 * its own chance roll. A success gives a sleep lasting the cast delay, and a failure gives a slow
 * lasting stat W.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.game.buff.SleepDebuff;

public class WileECoyoteSkill1 extends CastingSkill {

	@Override
	protected final void registerListeners() {
		this.targetingProfile.addFilter(Targeting.neutralFilter);
		// A null selector keeps every filtered unit, so all of them are affected.
		this.targetingProfile.setSelector((TargetSelector) null);
	}

	@Override
	protected final void onCast(final String eventName) {
		long sleepDuration = this.getCastDelay();
		// Stat W is truncated to a whole duration.
		long slowDuration = (long) SkillStats.getStatWForContext(this);

		for (int i = 0; i < this.targetList.size; ++i) {
			CombatUnit target = this.targetList.get(i);
			if (this.rollChanceFor(target)) {
				target.addBuff(new WileECoyoteSleep().setDuration(sleepDuration), this.owner);
			} else {
				target.addBuff(new Slow().setDuration(slowDuration), this.owner);
			}
		}

	}

	@Override
	protected final String getAnimation() {
		return AnimState.skill1.name();
	}

	/**
	 * The sleep that the coyote's skills put on their targets.
	 */
	public static class WileECoyoteSleep extends SleepDebuff {
	}
}
