/*
 * A stun that counts damaging, non-silent hits and removes itself when the count reaches zero. Two
 * sleep debuffs merge by adding their hit counts, and any other buff falls back to the stun's
 * modes. modifyDamage only counts hits and never changes the damage amount.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * Stun that ends after taking damage
 */
public class SleepDebuff extends SimpleStunBuff implements IModifyTakenDamageStage2, IBuffDebugInfo {
    
    /**
     * The default of 1 means the sleep breaks on the first counted hit unless a higher count is
     * set.
     */
    private int hitsRemaining = 1;
    
    public SleepDebuff() {
    }    
    
    public final SleepDebuff setHitsRemaining(int hits) {
        hitsRemaining = hits;
        // The value is still stored; the message is only a warning.
        if (hitsRemaining <= 0) {
            System.err.println("ERROR: Set number of hits <= 0. This will not remove the SleepBuff as expected.");
        }
        return this;
    }
    
    @Override
    protected final int getStackMode(BuffNamed existing) {
        return existing instanceof SleepDebuff ? BuffStackType.ADD : super.getStackMode(existing);
    }
    
    @Override
    protected final int getCombineMode(BuffNamed existing) {
        return existing instanceof SleepDebuff ? BuffMergeType.MERGE : super.getCombineMode(existing);
    }
    
    @Override
    protected final boolean mergeWith(BaseEntity owner, SimpleDurationBuff original, int mergeType) {
        // Hit counts are combined before the base merge runs. For example, 2 hits merged with 3
        // gives 5 under ADD and 3 under MAX.
        if (mergeType == BuffStackType.ADD) {
            SleepDebuff sleep = (SleepDebuff)original;
            this.setHitsRemaining(this.hitsRemaining + sleep.hitsRemaining);
        }
        else if (mergeType == BuffStackType.MAX) {
            SleepDebuff sleep = (SleepDebuff)original;
            this.setHitsRemaining(Math.max(this.hitsRemaining, sleep.hitsRemaining));
        }        
        return super.mergeWith(owner, original, mergeType);
    }
    
    @Override
    public final float modifyDamage(BaseEntity source, BaseEntity target, float damage, AttackInfo info, GenericSkill skill) {
        // Silent attacks and zero, negative or NaN damage are not counted as hits.
        if (info.isSilent() || !(damage > 0)) {
            return damage;
        }
        
        hitsRemaining--;
        // With 1 hit left, the first counted hit brings the count to 0 and removes the buff.
        if (hitsRemaining <= 0) {
            // Remove this buff
            target.removeBuff(this);
        }
        return damage;
    }

    @Override
    public final String getName() {
        return "SleepBuff";
    }

    @Override
    public final String getDebugInfo() {
        return "Number of remaining hits: " + hitsRemaining;
    }
 }
