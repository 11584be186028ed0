/*
 * Gives the owner an ExecuteDmgModifier status that raises the damage the owner deals in the
 * second dealt-damage stage. The more of a defender's health is missing, the larger the increase.
 * On a successful chance roll against the defender, damage is multiplied by 1 plus the missing
 * share times 100 times the X stat. getDebugInfo runs the same formula without the roll over every
 * unit found by Targeting.findTargets.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IBuffDebugInfo;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtState2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class ExecuteSkill extends InertSkill {
    @Override
    protected void getState() {
        ExecuteDmgModifier hp = new ExecuteDmgModifier();
        hp.setSkill(this);
        owner.addBuff(hp, owner);
    }

    public static class ExecuteDmgModifier extends BaseStatus implements IBuff, IBuffDebugInfo, IModifyDamageDealtState2 {
            private ExecuteSkill skill;

            public final void setSkill(ExecuteSkill skill) {
                this.skill = skill;
            }

            @Override
            public final float modifyDamage(BaseEntity attacker, BaseEntity defender, float damage, AttackInfo attack, GenericSkill context) {
                if (this.skill.rollChanceFor(defender)) {
                    // The missing share is 1 minus health over getFraction, clamped to 0..1.
                    // Health above getFraction counts as nothing missing, and negative health
                    // counts as all missing.
                    float defenderHpPercent = MathUtils.clamp(1.0F - defender.getHealth() / defender.getFraction(), 0.0F, 1.0F);
                    // For example, health 30 with a fraction of 100 and X of 0.02 gives a share of
                    // 0.7 and a multiplier of 0.7 * 100 * 0.02 + 1 = 2.4. At full health the
                    // multiplier is 1, so damage is unchanged.
                    damage *= defenderHpPercent * 100.0F * SkillStats.getStatXForContext(this.skill) + 1.0F;
                }

                return damage;
            }

            @Override
            public final String getDebugInfo() {
                String s = "";

                for (CombatUnit unit : Targeting.findTargets(this.skill.getOwner())) {
                    // The same formula as modifyDamage, so the two must be changed together.
                    float multiplier = MathUtils.clamp(1.0F - unit.getHealth() / unit.getFraction(), 0.0F, 1.0F) * 100.0F * SkillStats.getStatXForContext(this.skill) + 1.0F;
                    // Adds a separator only after the first entry, giving "name: multiplier" pairs
                    // joined by commas.
                    s = s + (s.length() > 0 ? ", " : "") + unit.getUnitData().getName() + ": " + multiplier;
                }

                return "Execute Multiplier: {" + s + "}";
            }
        }
}
