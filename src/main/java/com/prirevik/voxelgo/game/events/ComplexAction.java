/*
 * A PairAction over two BaseEntity objects that also carries an amount, an enabled flag, a charged
 * flag and a GenericSkill. Passing false to the parent makes getKey return the target rather than
 * the attacker. reset clears the pair through PairAction.reset, then zeroes the amount, turns off
 * both flags and sets the skill to null.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class ComplexAction extends PairAction<BaseEntity, BaseEntity> {
    private float amount;
    private boolean enabled;
    private boolean charged;
    private GenericSkill skill;
    
    public ComplexAction() {
        // false selects the target as the event key.
        super(false);
    }
    
    @Override
    public void reset() {
        super.reset();
        this.amount = 0.0f;
        this.enabled = false;
        this.charged = false;
        this.skill = null;
    }
    
    public final float getAmount() {
        return this.amount;
    }
    
    public final void setAmount(float amount) {
        this.amount = amount;
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public final GenericSkill getSkill() {
        return this.skill;
    }
    
    public final void setSkill(GenericSkill skill) {
        this.skill = skill;
    }
    
    public final boolean isCharged() {
        return this.charged;
    }
    
    public final void setCharged(boolean charged) {
        this.charged = charged;
    }
}
