/*
 * Passive skill whose buff reacts to each hit its holder lands. On a successful chance roll
 * against a CombatUnit target, it drains up to the skill's stat X from the target's energy and
 * gives the source the skill's stat Y. Both changes go through CombatHelper.applyHealthChange with
 * the true flag. setSkill must be called before the buff sees its first hit, because onHit reads
 * the skill.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class ManaVampSkill extends InertSkill {
	@Override
	protected final void getState() {
		ManaVamp buff = new ManaVamp();
		buff.setSkill(this);
		owner.addBuff(buff, owner);
	}

	public static class ManaVamp extends BaseStatus implements IBuff, IOnHitAwareBuff {
		private ManaVampSkill skill;

		public final void setSkill(ManaVampSkill skill) {
			this.skill = skill;
		}

		@Override
		public final void onHit(BaseEntity source, BaseEntity target, AttackInfo attackInfo) {
			// The chance is rolled before the instanceof test, so the roll happens even when the
			// target is not a CombatUnit.
			if (skill.rollChanceFor(target) && target instanceof CombatUnit) {
				CombatUnit manaTarget = (CombatUnit)target;
				// Example: target energy 3 with stat X 5 drains 3; energy 0 drains 0, the branch
				// below is skipped, and the source gains nothing.
				float manaDrain = Math.min(target.getEnergy(), SkillStats.getStatXForContext(skill));
				if (manaDrain > 0.0f) {
					float regen = SkillStats.getStatYForContext(skill);
					// The drain is passed negated to the target. The source's gain is the full
					// stat Y however little was drained.
					CombatHelper.applyHealthChange(manaTarget, -manaDrain, true, skill);
					CombatHelper.applyHealthChange(source, regen, true, skill);
				}
			}
		}
	}

}
