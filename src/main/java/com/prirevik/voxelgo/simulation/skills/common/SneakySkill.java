/*
 * Skill that decides on attach whether it is enabled: it is enabled only when its owner has
 * targets at TargetRange.range. When enabled, it gives the owner a timed buff lasting the cast
 * delay that raises movement speed and carries the IUnattackable and IPreventsSkills markers. It
 * also switches every owner skill whose selector is frontFirst to backFirst. If any target is in
 * the back row, it also forces targeting onto the back panel section. When not enabled, nothing is
 * added and selectors are left unchanged.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.ForceTargetSection;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;
import com.prirevik.voxelgo.simulation.targeting.TargetRange;

public class SneakySkill extends InertSkill {

	@Override
	public final void onAttach() {
		// Everything below runs only when the owner has targets within TargetRange.range; the
		// skill is enabled exactly then.
		boolean enabled = Targeting.hasTargets(owner, TargetRange.range);
		setEnabled(enabled);
		if (enabled) {
			owner.addBuff(new SneakyBuff(this), owner);
			// The loop covers all of the owner's skills, this one included; only selectors
			// identical to frontFirst change, and all others keep their setting.
			Array<GenericSkill> skills = owner.getSkills();
			for (int i = 0; i < skills.size; i++) {
				GenericSkill skill = skills.get(i);
				if (skill.getTargeting().getSelector() == TargetPriorities.frontFirst) {
					skill.getTargeting().setSelector(TargetPriorities.backFirst);
				}
			}
			// A separate check with the BACK_ROW filter; without a back-row target no section is
			// forced, though the buff and selector changes still apply.
			if (Targeting.hasTargets(owner, Filters.BACK_ROW)) {
				owner.addBuff(new ForceTargetSection(PanelSide.BACK), owner);
			}
		}
	}

	public static class SneakyBuff extends SimpleDurationBuff implements IBuff, IStatAmplificationBuff, IUnattackable, IPreventsSkills {

		private SneakySkill skill;
		/**
		 * Filled once in the constructor and returned as the same map by each
		 * getStatAmplifications call.
		 */
		private final ObjectMap<ItemStat, Float> statModifiers = new ObjectMap<ItemStat, Float>();
		
		public SneakyBuff(SneakySkill skill) {
			this.skill = skill;
			// Stat X is stored as its excess over 1, clamped at 0: X of 1.5 stores 0.5, and X of
			// 0.8 stores 0.
			statModifiers.put(ItemStat.MOVEMENT_SPEED_MODIFIER, Math.max(0, SkillStats.getStatXForContext(skill) - 1.0f));
			// Duration comes from the skill's cast delay, so the skill must be fully set up before
			// this buff is built.
			setDuration(skill.getCastDelay());
		}
		
		@Override
		public final ObjectMap<ItemStat, Float> getStatAmplifications() {
			return statModifiers;
		}
		
	}
}
