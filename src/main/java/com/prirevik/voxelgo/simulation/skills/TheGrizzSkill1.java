package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.logic.CombatLogic;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetHelper;
import com.prirevik.voxelgo.simulation.skills.generic.DamageSource;
import com.prirevik.voxelgo.simulation.skills.generic.SingleCastSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SourceType;
import com.prirevik.voxelgo.simulation.targeting.TeamTargeting;

public class TheGrizzSkill1 extends SingleCastSkill {
    private DamageSource damageSource;
    private DamageSource avengerSource;

    @Override
    protected final void getState() {
        super.getState();
        this.damageSource = DamageSource.createHealing(this, SourceType.HEAL);
        this.avengerSource = DamageSource.createHealing(this, SourceType.OVER_TIME);
    }

    /**
     * All the work happens here once the cast is accepted; onCast is empty.
     */
    @Override
    protected final boolean hasTargetsReady() {
        boolean done = super.hasTargetsReady();
        if (done) {
            // Heals the caster by a share of its missing health.
            this.damageSource.setAmount(SkillStats.getAmount(this) * (this.owner.getMaxHp() - this.owner.getHp()));
            // E.g. amount 0.2, 1000 max hp and 400 hp heal 120; at full health the heal is 0.
            CombatLogic.heal(this.owner, this.owner, this.damageSource.build(), this);
            // Allies are found fresh each cast and replace the targeting result.
            this.targetList = TargetHelper.findUnits(this.owner, TeamTargeting.ALLIES);
            for (int j = 0; j < this.targetList.size; j++) {
                CombatUnit unit = this.targetList.get(j);
                // Adds count copies per ally, each combined by the buff's MERGE mode; a count of 0
                // adds none.
                for (int k = 0; k < SkillStats.getCount(this); k++) {
                    unit.addBuff(new TheGrizzSkill1$TheGrizzAvengerBuff(this).setSource(this.avengerSource).setMultiplier(SkillStats.getBonus(this)).setTickInterval(1000).setDuration(getEffectDuration()), this.owner);
                }
            }
        }
        return done;
    }

    @Override
    protected final void onCast(String locatorName) {
    }

    @Override
    protected final String getAnimation() {
        return "skill1_start,skill1_loop,skill1_end";
    }
}
