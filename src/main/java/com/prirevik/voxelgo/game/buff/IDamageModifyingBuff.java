/*
 * Single hook that takes the source, target, damage, attack info and skill, and returns the
 * adjusted damage amount.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public interface IDamageModifyingBuff extends BuffNamed {
    float modifyDamage(BaseEntity source, BaseEntity target, float damage, AttackInfo attackInfo, GenericSkill skill);
}
