/*
 * Passive skill that heals at every round end, with the owner as healer. Each unit returned by a
 * hostile-target search for the owner under Filters.NOT_CONSPIRATOR is healed through
 * CombatHelper.heal. The heal amount comes from an instant value source built in getState, which
 * must run before the buff's first round end. onOtherBuffAdd returns true only for another
 * MedicBuff.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.Filters;

public class MedicSkill extends InertSkill {

	/**
	 * Set in getState just before the buff is attached; MedicBuff reads it at each round end, so
	 * it must not be null by then.
	 */
	SkillValueSource targeter;
	
	@Override
	protected final void getState() {
		this.targeter = SkillValueSource.createInstant(this, PayoutType.NORMAL);
		owner.addBuff(new MedicBuff(this), owner);
	}

	public static class MedicBuff extends BaseStatus implements IBuff, IOtherBuffAddAwareBuff, IRoundEndBuff {

		private MedicSkill skill;
		
		public MedicBuff(MedicSkill skill) {
			this.skill = skill;
		}
		
		@Override
		public final void onRoundEnd(int round) {
			// Targets are whatever findHostileTargetsWith returns for the owner under
			// NOT_CONSPIRATOR; an empty array means no heals this round.
			Array<CombatUnit> enemyArray = Targeting.findHostileTargetsWith(skill.getOwner(), Filters.NOT_CONSPIRATOR);
			// One AttackInfo is fetched per round and used for every heal in the loop.
			AttackInfo info = skill.targeter.getAttackInfo();
			
			for (BaseEntity unit : enemyArray) {
				CombatHelper.heal(skill.getOwner(), unit, info, skill);
			}
			
			// The array goes back to Targeting after the loop, so heal must not keep a reference
			// to it.
			Targeting.freeArray(enemyArray);
		}

		@Override
		public final boolean onOtherBuffAdd(BaseEntity source, BaseEntity target, BuffNamed buffNamed) {
			return (buffNamed instanceof MedicBuff);
		}
		
	}
	
}
