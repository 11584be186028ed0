/*
 * Wraps CopyBuffEffect behind a resistance roll: each hit first asks BuffUtils.rollResistance for
 * the target and the given skill, and only a result other than RESISTED goes on to the copy rules.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.BuffUtils;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public final class SkillGatedBuffEffect extends CopyBuffEffect {
    private GenericSkill skill;

	public SkillGatedBuffEffect(BuffNamed template, GenericSkill skill) {
		super(template);
		this.skill = skill;
	}
	
	@Override
	public final void apply(BaseEntity ref, BaseEntity target, AttackInfo info) {
		if (BuffUtils.rollResistance(target, skill) != BuffResult.RESISTED) {
			super.apply(ref, target, info);
		}
	}
}
