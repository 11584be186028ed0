/*
 * Puts a weakness debuff on the front-most unit that passes the neutral filter. While it lasts,
 * the debuff sets the bearer's threat to 100 on every update. Any incoming attack that ignores
 * defense then triggers a heal from the skill's heal source and has stat X added to its damage.
 * getState builds that heal source, which the debuff reads back through getBuff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;
import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffStackType;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class VikingShieldmaidenSkill1 extends CastingSkill {

	private SkillValueSource buff;

	@Override
	protected final void getState() {
		super.getState();
		// constructed only for its side effects
		new VikingShieldmaidenSkill1Hook(this, (byte) 0);
		// The heal source is an instant value of type HEAL. The debuff uses it at damage time, so
		// it must exist before the first cast lands.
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
		// The debuff lasts 10000 time units and is applied with the skill's owner as its source.
		primaryTarget.addBuff(new VikingShieldMaidenWeaknessDebuff(this).setDuration(10000L), owner);
	}

	@Override
	protected final String getAnimation() {
		return "skill2";
	}

	public static class VikingShieldMaidenWeaknessDebuff extends SimpleDurationBuff implements IDebuff, IPreDamageAwareBuff {

		private VikingShieldmaidenSkill1 skill;

		public VikingShieldMaidenWeaknessDebuff(VikingShieldmaidenSkill1 skill) {
			super();
			this.skill = skill;
		}

		@Override
		public final void onUpdate(final BaseEntity target, final long time) {
			super.onUpdate(target, time);
			// Threat is overwritten, not added to, so other threat changes are reset on each
			// update while the debuff lasts.
			target.setThreat(100.0F);
		}

		@Override
		protected final int getCombineMode(final BuffNamed other) {
			// A second weakness debuff replaces the existing one and refreshes its duration, so
			// they never stack. Other buffs are added and stacked as normal.
			return other instanceof VikingShieldMaidenWeaknessDebuff ? BuffMergeType.REPLACE : BuffMergeType.ADD;
		}

		@Override
		protected final int getStackMode(final BuffNamed other) {
			return other instanceof VikingShieldMaidenWeaknessDebuff ? BuffStackType.REFRESH : BuffStackType.STACK;
		}

		@Override
		public final void onPreDamage(
			final BaseEntity target, final BaseEntity source, final AttackInfo attackInfo, final GenericSkill damageSkill) {
			// Only attacks that ignore defense trigger this. The heal comes from the skill's
			// owner, and stat X is added to the damage after the heal.
			if (attackInfo.isIgnoresDefense()) {
				CombatHelper.heal(skill.getOwner(), target, skill.getBuff().getAttackInfo(), skill);
				attackInfo.setDamage(attackInfo.getDamage() + SkillStats.getStatXForContext(skill));
			}

		}
	}
}
