/*
 * Passive skill that attaches a buff to its owner. At every round end the buff rolls the skill's
 * chance for that round and, on success, applies the skill's stat X to the owner through
 * CombatHelper.applyHealthChange with the true flag. onOtherBuffAdd returns true only for another
 * ManaSourceBuff.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class ManaSourceSkill extends InertSkill {

	@Override
	protected final void getState() {
		// The owner is both the holder and the source of the buff.
		owner.addBuff(new ManaSourceBuff(this), owner);
	}

	public static class ManaSourceBuff extends BaseStatus implements IBuff, IOtherBuffAddAwareBuff, IRoundEndBuff {

		private ManaSourceSkill skill;
		
		public ManaSourceBuff(ManaSourceSkill skill) {
			this.skill = skill;
		}
		
		@Override
		public final void onRoundEnd(int round) {
			// The round number is passed to rollChance, so each round end gets its own roll, and a
			// failed roll changes nothing.
			if (skill.rollChance(round)) {
				CombatHelper.applyHealthChange(skill.getOwner(), SkillStats.getStatXForContext(skill), true, skill);
			}
		}

		@Override
		public final boolean onOtherBuffAdd(BaseEntity source, BaseEntity target, BuffNamed buffNamed) {
			// True only when the incoming buff is another ManaSourceBuff, whoever its source or
			// target; every other buff gets false.
			return (buffNamed instanceof ManaSourceBuff);
		}
		
	}
	
}
