/*
 * A hit listener: each hit it receives puts a MagicShrekEnergyOnDeath buff, built from the stored
 * skill, on the target, with the skill's owner as the buff's source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.HitListener;

final class EnergyOnDeathTrigger implements HitListener {

	private MagicShrekSkill1 skill;

	EnergyOnDeathTrigger(MagicShrekSkill1 skill) {

		this.skill = skill;
	}

	@Override
	public final void apply(final BaseEntity attacker, final BaseEntity target, final AttackInfo attackInfo) {
		target.addBuff(new MagicShrekSkill1.MagicShrekEnergyOnDeath(skill), this.skill.getOwner());
	}
}
