/*
 * Gives the owner an Armor status that reduces damage taken in the second damage-taken stage. The
 * status reads the skill's X stat as a flat cut and its Y stat as a floor, given as a fraction of
 * the original damage. Both stats are read on every hit, so stat changes take effect at once.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IBuffDebugInfo;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class ArmorSkill extends InertSkill {

    @Override
    protected void getState() {
        owner.addBuff(new Armor(this), owner);
    }

    public static class Armor extends BaseStatus implements IBuff, IBuffDebugInfo, IModifyTakenDamageStage2 {
            private ArmorSkill skill;

            public Armor(ArmorSkill skill) {
                this.skill = skill;
            }

            @Override
            public float modifyDamage(BaseEntity attacker, BaseEntity defender, float damage, AttackInfo attack, GenericSkill context) {
                // For example, with X 30 and Y 0.2, 100 damage gives max(20, 70) = 70. 25 damage
                // gives max(5, -5) = 5, so the floor applies.
                float oldDmg = damage;
                float flatArmor = SkillStats.getStatXForContext(skill);
                float percentDmg = SkillStats.getStatYForContext(skill);

                // Flat armor reduces the damage, but never below the percent share of the original damage
                damage = Math.max(percentDmg * oldDmg, oldDmg - flatArmor);
                return damage;
            }

            @Override
            public String getDebugInfo() {
                // Shows only the flat part; the percent floor is not shown.
                return "Armor: " + SkillStats.getStatXForContext(skill);
            }
        }
}
