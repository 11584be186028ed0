/*
 * A targeted skill that raises its owner's threat. Targeting keeps the nearest unit that passes
 * the neutral filter and leaves allies out. On cast, a chance roll against the primary target
 * picks which of two threat bonuses the owner gets.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.DistanceSelectors;

public class AttackBoostSkill extends CastingSkill {

	@Override
	protected final void registerListeners() {
		this.targetingProfile.addFilter(Targeting.neutralFilter);
		this.targetingProfile.setSelector(DistanceSelectors.nearest);
		this.targetingProfile.setIncludeAllies(false);
	}

	@Override
	protected final void onCast(final String eventName) {
		// The roll is made against the primary target. On success the owner's threat rises by stat
		// X. On failure, onComplete runs directly and adds stat Y instead.
		if (this.rollChanceFor(this.primaryTarget)) {
			this.owner.setThreat(this.owner.getThreat() + SkillStats.getStatXForContext(this));
		} else {
			this.onComplete();
		}
	}

	@Override
	protected final void onComplete() {
		this.owner.setThreat(this.owner.getThreat() + SkillStats.getStatYForContext(this));
	}

	@Override
	protected final String getAnimation() {
		return AnimState.skill2.name();
	}
}
