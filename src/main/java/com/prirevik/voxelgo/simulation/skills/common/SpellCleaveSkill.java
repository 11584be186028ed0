/*
 * Passive skill that attaches a SpellCleaveBuff to its owner and keeps a typed value source,
 * created disabled, for cleave damage. When cleaveTargets is called with a struck target, the buff
 * finds neutral targets in that target's group. These pass a RangeFilter built from the target and
 * the skill's damage scale, and each takes damage from that source. isSpellTypeSet reports whether
 * a Rarity is anything other than NONE.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.SkillContext;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.TargetGroupFilter;

public class SpellCleaveSkill extends InertSkill {

	public SkillContext spellTargeting;

	@Override
	protected final void getState() {
		// The buff is attached before spellTargeting is assigned, so cleaveTargets must not run
		// until this method has finished.
		owner.addBuff(new SpellCleaveBuff().setSkill(this), owner);

		// setEnabled returns the context, which lets the disabled source be stored in one step.
		this.spellTargeting = SkillValueSource.createTyped(this, PayoutType.NORMAL).setEnabled(false);
	}

	public static boolean isSpellTypeSet(Rarity rartiy) {
		// Example: NONE gives false and every other Rarity constant gives true; a null argument
		// throws when the switch runs.
		switch (rartiy) {
			case NONE:
				return false;
			default:
				return true;
		}
	}

	public static class SpellCleaveBuff extends BaseStatus implements ISoloStatus {
		
		private SpellCleaveSkill skill;

		/**
		 * Returns this so the buff can be created and linked to its skill in a single expression
		 * in getState.
		 */
		public final SpellCleaveBuff setSkill(SpellCleaveSkill skill) {
			this.skill = skill;
			return this;
		}

		public final void cleaveTargets(BaseEntity target) {
			// The group filter and range filter are both built from the struck target, so the area
			// follows that target rather than the owner.
			Array<CombatUnit> targets = Targeting.findNeutralTargetsFiltered(skill.getOwner(), TargetGroupFilter.of(target), RangeFilter.ofTarget(target, skill.getDamageScale()));
			CombatHelper.dealDamageToAll(skill.getOwner(), skill.spellTargeting, targets);
		}

	}
}
