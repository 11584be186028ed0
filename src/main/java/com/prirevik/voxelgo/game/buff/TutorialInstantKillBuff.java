package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * Tutorial buff that flags the attacks of its skill (or of any skill, if none is set).
 */
public class TutorialInstantKillBuff extends BaseStatus implements IModifyDamageDealtState1 {
    
    private GenericSkill skill;
    private int hitsRemaining = -1;
    
    public TutorialInstantKillBuff() {
    }
    
    /** Sets the remaining hit count to 1; the argument is not used */
    public final TutorialInstantKillBuff setHitsRemaining(int hits) {
        this.hitsRemaining = 1;
        return this;
    }
    
    /** Sets the skill that this buff applies to. If not set, applies to any skill */
    public final TutorialInstantKillBuff setSkill(GenericSkill skill) {
        this.skill = skill;
        return this;
    }
 
    @Override
    public final float modifyDamage(BaseEntity source, BaseEntity target, float damage, AttackInfo info, GenericSkill skill) {
        // A null skill matches every attack; otherwise the exact same skill instance is required.
        if (this.skill != null && skill != this.skill) {
            // Not the configured skill. Don't do anything
            return damage;
        }
        // A set hit count limits the kills: once spent, the attacks pass through unchanged.
        if (hitsRemaining == 0) {
            return damage;
        }
        // Every other matching attack is marked consumed and counted; the damage passes through
        // unchanged.
        info.setConsumed(true);
        --hitsRemaining;
        return damage;
    }
}
