/*
 * Passive skill whose buff heals the owner at every round end, with the owner as both healer and
 * target. The amount comes from an instant value source built in getState, so getState must run
 * before the first round end. onOtherBuffAdd returns true only when the added buff is another
 * RegenBuff.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class RegenSkill extends InertSkill {

	/**
	 * Created once in getState; every round end asks it for the AttackInfo that sets the heal.
	 */
	SkillValueSource targeter;
	
	@Override
	protected final void getState() {
		this.targeter = SkillValueSource.createInstant(this, PayoutType.NORMAL);
		owner.addBuff(new RegenBuff(this), owner);
	}

	public static class RegenBuff extends BaseStatus implements IBuff, IOtherBuffAddAwareBuff, IRoundEndBuff {

		private RegenSkill skill;
		
		public RegenBuff(RegenSkill skill) {
			this.skill = skill;
		}
		
		@Override
		public final void onRoundEnd(int round) {
			// Healer and target are both the owner, so the heal always lands on the unit holding
			// the buff.
			CombatHelper.heal(skill.getOwner(), skill.getOwner(), skill.targeter.getAttackInfo(), skill);
		}

		@Override
		public final boolean onOtherBuffAdd(BaseEntity source, BaseEntity target, BuffNamed buffNamed) {
			return (buffNamed instanceof RegenBuff);
		}
		
	}
	
}
