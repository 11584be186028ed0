/*
 * Damage-dealt modifier that scales every hit by one plus a fixed multiplier, whatever the
 * attacker, target or skill.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtState1;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class MageTowerFortifyDamage extends BaseStatus implements IModifyDamageDealtState1 {
    private float multiplier;

    public MageTowerFortifyDamage(float multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public final float modifyDamage(BaseEntity attacker, BaseEntity target, float damage, AttackInfo attackInfo, GenericSkill skill) {
        // The multiplier works as a bonus fraction. A value of 0.25 turns 100 damage into 125, and
        // a negative value lowers the damage.
        return (1.0F + this.multiplier) * damage;
    }
}
