/*
 * A passive skill that, on attach, gives each unit found by the hostile search with the OTHER
 * filter a reaction buff tied to this skill. When a buffed unit is about to take a big enough hit
 * and the skill is off cooldown, the reaction puts the skill on cooldown and processes a reduced
 * copy of the hit through CombatHelper. It also posts swirl effects on the attacker and the
 * skill's owner. The cooldown field is shared, so one reaction blocks every buffed unit until it
 * runs out.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff.SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.HitKind;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class VikingShieldmaidenSkill2 extends InertSkill {

	@Override
	public final void onAttach() {
		// The array comes from Targeting and goes back through freeArray after the loop, so it
		// must not be kept.
		Array targets = Targeting.findHostileTargetsWith(this.owner, Filters.OTHER);

		for (int i = 0; i < targets.size; ++i) {
			((CombatUnit) targets.get(i)).addBuff(new VikingShieldmaidenShieldReaction(this), this.owner);
		}

		Targeting.freeArray(targets);
	}

	public static class VikingShieldmaidenShieldReaction extends SoloMaxDurationBuff implements IPreDamageAwareBuff, ISoloStatus {

		private VikingShieldmaidenSkill2 skill;

		public VikingShieldmaidenShieldReaction(VikingShieldmaidenSkill2 skill) {
			super();
			this.skill = skill;
			// The reaction is built with a duration of -1.
			this.setDuration(-1L);
		}

		@Override
		public final void onPreDamage(
			final BaseEntity target, final BaseEntity source, final AttackInfo attackInfo, final GenericSkill damageSkill) {
			// All three must hold: the cooldown has run out, the skill's owner is alive, and the
			// damage is at least the source's fraction times stat Y. For example, with a fraction
			// of 200 and Y of 0.5, hits under 100 are ignored.
			if (skill.getCooldownRemaining() <= 0L
					&& skill.getOwner().getHealth() > 0.0F
					&& attackInfo.getDamage() >= source.getFraction() * SkillStats.getStatYForContext(skill)) {
				// Setting the cooldown first blocks other buffed units from reacting until it runs
				// out.
				skill.cooldownRemaining = skill.getBaseDuration();
				float originalDamage = attackInfo.getDamage();
				AttackInfo levelInfo = AttackInfo.obtain();
				levelInfo.copyFrom(attackInfo);
				// The original attack keeps its damage; only its silent flag and source label
				// change here.
				attackInfo.setSilent(true);
				attackInfo.setSource(AboutLabels.VIKINGWARRIOR.toString());
				float damageReduction = SkillStats.getStatXForContext(skill);
				// On a critical, the reduction is halved. With 100 damage and X of 30, a normal
				// hit gives 70 and a critical gives 85.
				if (CombatHelper.isCritical(target, this.skill.owner, attackInfo)) {
					damageReduction /= 2.0F;
					levelInfo.setCategory(HitKind.CRITICAL);
				} else {
					levelInfo.setCategory(HitKind.NORMAL);
				}

				levelInfo.setDamage(Math.max(0.0F, originalDamage - damageReduction));
				CombatHelper.calculateDamage(target, this.skill.getOwner(), levelInfo, skill);
				// The copied attack info is pooled and goes back once calculateDamage returns.
				AttackInfo.freeChain(levelInfo);
				EventBus.post(EventFactory.newHitEventFull(source,
					ParticleEffect2.VikingShieldMaiden_Skill2_Swirl_Allies, 500L, true, false, 1.0F, true));
				EventBus.post(EventFactory.newHitEventFull(this.skill.getOwner(),
					ParticleEffect2.VikingShieldMaiden_Skill2_Swirl_Allies, 500L, true, false, 1.0F, true));
			}

		}
	}
}
