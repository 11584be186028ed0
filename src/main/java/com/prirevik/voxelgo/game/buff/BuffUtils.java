/*
 * Static helpers for buffs. rollResistance compares a random draw with a skill's stat multiplier
 * to decide whether a buff lands. purgeDebuffEffects interrupts the casting skills of hostile
 * units when it is given a clearable debuff. copyBuff creates a fresh instance of the buff's
 * runtime class and lets the buff copy its own state into it. The methods share only the logger
 * and a single predicate that matches nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.TargetPredicate;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

import org.apache.commons.logging.Log;

/**
 * Utility class for managing buffs.
 */
public final class BuffUtils {
    
    private static final Log log = CallerLogFactory.getLog();
    
    /**
     * One shared instance, passed as the filter when purgeDebuffEffects collects hostile targets.
     */
    private static final TargetPredicate noTargetFilter = new NoTargetFilter();
    
    // Rolls for a resistance chance of a buff.
    public static BuffResult rollResistance(BaseEntity target, GenericSkill genericSkill) {
        
        if (!(target instanceof CombatUnit)) {
            // only units are rolled for
            return BuffResult.AUTOMATIC;
        }
        
        CombatUnit unit = (CombatUnit) target;
        // The multiplier comes from the caster's unit kind, the skill definition and the skill
        // level, checked against the target unit.
        float resistance = SkillStats.getStatMultiplier(genericSkill.getOwner().getUnitData().getKind(), genericSkill.getSkillDef(), genericSkill.getLevel(), unit);
        // A multiplier of 1 or more skips the roll entirely; for example, 1.2 returns AUTOMATIC.
        if (resistance >= 1) {
            return BuffResult.AUTOMATIC;
        }
        
        // The draw uses the target owner's random source. With a resistance of 0.3, a draw of 0.25
        // gives ROLL_SUCCESS and a draw of 0.5 gives ROLL_FAILURE.
        if (target.getOwner().getRandom().nextFloat() < resistance) {
            return BuffResult.ROLL_SUCCESS;
        }
        else {
            return BuffResult.ROLL_FAILURE;
        }
    }
    
    /**
     * If the given buff is a clearable debuff, this function interrupts the casting skills of hostile units.
     */
    public static void purgeDebuffEffects(BaseEntity source, BuffNamed buff) {
        // A null buff, a non-debuff or an unclearable debuff returns before any hostile list is
        // built.
        if (buff == null || !(buff instanceof IDebuff) || (buff instanceof IUnclearableBuff)) {
            // Not in purge set
            return;
        }
        
        Array<CombatUnit> hostiles = Targeting.findHostileTargetsWith(source, noTargetFilter);
        for (BaseEntity hostile : hostiles) {
            if (!(hostile instanceof CombatUnit)) {
                continue;
            }
            CombatUnit hostileUnit = (CombatUnit)hostile;
            
            for (GenericSkill skill : hostileUnit.getSkills()) {
                if (skill instanceof CastingSkill) {
                    CastingSkill eSkill = (CastingSkill)skill;
                    // Only skills with a positive trigger count are cut short. Their cast is
                    // finished early and the unit's cooldown is reset to 0.
                    if (eSkill.getTriggerCount() > 0) {
                        eSkill.tryFinishCast();
                        hostileUnit.setCooldown(0);
                    }
                }
            }
        }
        // The pooled array goes back to the pool after the loop, so it must not be kept past this
        // point.
        GdxPools.freeArray(hostiles);
    }
    
    /**
     * Creates a copy of the given buff.
     */
    @SuppressWarnings("unchecked")
    public static <B extends ICopyableBuff> B copyBuff(B original) {
        ICopyableBuff replacement;
        try {
            // The buff class needs a no-argument constructor that this class can access. If
            // creation fails, the error is logged, copyTo is skipped and null is returned.
            replacement = original.getClass().newInstance();
        }
        catch (InstantiationException e) {
            log.error("Problem creating copy of buff " + original, e);
            replacement = null;
        }
        catch (IllegalAccessException e) {
            log.error("Problem creating copy of buff " + original, e);
            replacement = null;
        }
        if (replacement != null) {
            original.copyTo(replacement);
        }
        // The cast holds because the instance was created from original's own class.
        return (B) replacement;
    }
}
