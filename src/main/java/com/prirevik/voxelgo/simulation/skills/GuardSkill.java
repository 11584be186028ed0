/*
 * A self-heal skill. getState builds an instant value source of type SELF_HEAL, and each cast
 * heals the owner with that source's attack info, the owner being both healer and healed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class GuardSkill extends CastingSkill {

	private SkillValueSource valueSource;

	@Override
	protected final void getState() {
		// The value source is built before super.getState() runs.
		this.valueSource = SkillValueSource.createInstant(this, PayoutType.SELF_HEAL);
		super.getState();
	}

	@Override
	protected final void onCast(final String eventName) {
		CombatHelper.heal(this.owner, this.owner, this.valueSource.getAttackInfo(), this);
	}

	@Override
	protected final String getAnimation() {
		return AnimState.skill2.name();
	}
}
