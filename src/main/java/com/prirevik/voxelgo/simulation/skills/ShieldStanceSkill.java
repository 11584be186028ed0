/*
 * A damage skill against the primary target. The timer pays out as MAX_HEALTH_SCALED and gets
 * refresh and knockback effects in getState. onCast sets the base value from the target's
 * fraction, the chance for that target and stat X, then deals the damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.KnockbackEffect;
import com.prirevik.voxelgo.simulation.RefreshEffect;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;

public class ShieldStanceSkill extends CastingSkill {

	/**
	 * One value shared by every instance, passed to KnockbackEffect.
	 */
	private static float ratio = 0.25F;

	@Override
	protected final void getState() {
		super.getState();
		this.timer.setType(PayoutType.MAX_HEALTH_SCALED);
		this.timer.setTargetFilter(new RefreshEffect());
		this.timer.setTargetFilter(new KnockbackEffect(this.getCooldownScale(), ratio));
	}

	@Override
	protected final void onCast(final String eventName) {
		// The base value is a product, so it is zero whenever the target's fraction, the chance or
		// stat X is zero.
		this.timer.setBaseValue(this.primaryTarget.getFraction() * this.getChanceFor(this.primaryTarget) * SkillStats
				.getStatXForContext(this));
		CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
	}

	@Override
	protected final String getAnimation() {
		return AnimState.skill1.name();
	}
}
