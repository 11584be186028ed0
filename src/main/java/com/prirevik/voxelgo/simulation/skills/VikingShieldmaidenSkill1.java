package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * Puts a weakness debuff on one target, front units first. The debuff reads its heal source and
 * stat X back through this skill, so both must be set before any cast.
 */
public class VikingShieldmaidenSkill1 extends CastingSkill {

	private SkillValueSource buff;

	@Override
	protected final void getState() {
		super.getState();
		// constructed only for its side effects
		new VikingShieldmaidenSkill1Hook(this, (byte) 0);
		// Built after super.getState(). The debuff's heal on a defense-ignoring hit uses this
		// source.
		this.buff = SkillValueSource.createInstant(this, PayoutType.HEAL);
	}

	public final SkillValueSource getBuff() {
		return this.buff;
	}

	@Override
	protected final void registerListeners() {
		this.targetingProfile.addFilter(Targeting.neutralFilter);
		this.targetingProfile.setSelector(TargetPriorities.frontFirst);
	}

	@Override
	protected final void onCast(final String eventName) {
		// Recasting on a target that already has the debuff replaces and refreshes it rather than
		// stacking a second copy.
		primaryTarget.addBuff(new VikingShieldmaidenSkill1$VikingShieldMaidenWeaknessDebuff(this).setDuration(10000L), owner);
	}

	@Override
	protected final String getAnimation() {
		return "skill2";
	}
}
