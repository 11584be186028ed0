/*
 * Heals the caster and boosts every living ally, with all the work done in hasTargetsReady once
 * the base class reports ready; onCast is left empty. The caster is healed by stat X times the gap
 * between getFraction() and its current health. Each same-team unit passing the ALIVE filter then
 * receives stat Z applications of TheGrizzAvengerBuff, which heals every second for the effect
 * duration and adds stat Y as attack damage. Repeat applications merge and refresh through the
 * buff's combine and stack modes.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffStackType;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class TheGrizzSkill1 extends CastingSkill {
    /**
     * Instant HEAL source; its value is recomputed on every ready check before the self-heal.
     */
    private SkillValueSource damageSource;
    /**
     * Instant HEAL_OVER_TIME source shared by every avenger buff this skill applies.
     */
    private SkillValueSource avengerSource;

    @Override
    protected final void getState() {
        super.getState();
        this.damageSource = SkillValueSource.createInstant(this, PayoutType.HEAL);
        this.avengerSource = SkillValueSource.createInstant(this, PayoutType.HEAL_OVER_TIME);
    }

    @Override
    protected final boolean hasTargetsReady() {
        boolean done = super.hasTargetsReady();
        if (done) {
            // Heals the caster by a share of its missing health.
            this.damageSource.setValue(SkillStats.getStatXForContext(this) * (this.owner.getFraction() - this.owner.getHealth()));
            CombatHelper.heal(this.owner, this.owner, this.damageSource.getAttackInfo(), this);
            // Replaces targetList with the living same-team units found now, discarding earlier
            // targets.
            this.targetList = Targeting.findSameTeamTargets(this.owner, Filters.ALIVE, null);
            for (int j = 0; j < this.targetList.size; j++) {
                CombatUnit unit = this.targetList.get(j);
                // Float bound: Z = 2.5 still gives three adds (k = 0, 1, 2), and Z = 0 gives none.
                for (int k = 0; k < SkillStats.getStatZForContext(this); k++) {
                    // Heals once per 1000 ms for the effect duration, with Y as the attack-damage
                    // addition.
                    unit.addBuff(new TheGrizzAvengerBuff(this).setSource(this.avengerSource).setMultiplier(SkillStats.getStatYForContext(this)).setInterval(1000).setDuration(getEffectDuration()), this.owner);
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
        // Three clip names joined by commas in one string.
        return "skill1_start,skill1_loop,skill1_end";
    }

    public static class TheGrizzAvengerBuff extends SimpleHealOverTime implements IStatAdditionBuff {
        /**
         * One map per instance; it holds the single ATTACK_DAMAGE entry set by setMultiplier.
         */
        private ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();

        /**
         * The skill argument is not stored.
         */
        public TheGrizzAvengerBuff(TheGrizzSkill1 skill) {
        }

        @Override
        protected final int getCombineMode(BuffNamed existingBuff) {
            // Another avenger buff merges with this one; any other buff gets the base
            // heal-over-time rule.
            return existingBuff instanceof TheGrizzAvengerBuff ? BuffMergeType.MERGE : super.getCombineMode(existingBuff);
        }

        @Override
        protected final int getStackMode(BuffNamed existingBuff) {
            return existingBuff instanceof TheGrizzAvengerBuff ? BuffStackType.REFRESH : super.getStackMode(existingBuff);
        }

        /**
         * Returns this type so the builder chain in hasTargetsReady keeps access to setMultiplier.
         */
        public final TheGrizzAvengerBuff setSource(SkillValueSource h) {
            super.setSource(h);
            return this;
        }

        @Override
        public final ObjectFloatMap<ItemStat> getStatAdditions() {
            return this.statBonuses;
        }

        public final TheGrizzAvengerBuff setMultiplier(float mult) {
            // put replaces any earlier value, so a second call keeps only the last multiplier.
            this.statBonuses.put(ItemStat.ATTACK_DAMAGE, mult);
            return this;
        }

        @Override
        public final void copyTo(BuffNamed target) {
            // Base state is copied first, then the bonuses are added into the target's map,
            // overwriting its ATTACK_DAMAGE entry.
            super.copyTo(target);
            ((TheGrizzAvengerBuff) target).statBonuses.putAll(this.statBonuses);
        }
    }
}
