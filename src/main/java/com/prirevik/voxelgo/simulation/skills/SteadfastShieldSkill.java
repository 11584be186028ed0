/*
 * A shield skill with a wind-up. Once targets are ready, the owner gets a SteadfastBuff lasting
 * the cast delay. That buff is removed when the cast starts and again on cast. On cast, a
 * HulkShieldBuff is put on the owner, scaled by stat X and lasting the cast delay.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.HulkShieldBuff;
import com.prirevik.voxelgo.game.buff.SteadfastBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

public class SteadfastShieldSkill extends CastingSkill {

	@Override
	protected final void registerListeners() {
		this.targetingProfile.addFilter(Targeting.neutralFilter);
		this.targetingProfile.setSelector(TargetPriorities.frontFirst);
		this.targetingProfile.setIncludeAllies(false);
	}

	@Override
	protected final boolean hasTargetsReady() {
		// This check adds a SteadfastBuff each time it passes, so that buff is present between the
		// ready check and the start of the cast.
		if (super.hasTargetsReady()) {
			this.owner.addBuff(new SteadfastBuff().setDuration(this.getCastDelay()), this.owner);
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected final void onCast(final String eventName) {
		// The removal happens before the shield is added, so the owner never holds both buffs
		// through the cast.
		this.owner.removeBuffsOfType(SteadfastBuff.class);
		this.owner.addBuff(new HulkShieldBuff().setSource(this).setMultiplier(SkillStats.getStatXForContext(this)).setDuration(this
			.getCastDelay()), this.owner);
	}

	@Override
	protected final String getAnimation() {
		return AnimState.skill1.name();
	}

	@Override
	protected final void onCastStarted() {
		super.onCastStarted();
		this.owner.removeBuffsOfType(SteadfastBuff.class);
	}
}
