/*
 * Keeps an attacker and a target of Progressive types and picks one of them as the event key. The
 * constructor flag fixes the choice: true keys on the attacker and false on the target, so
 * PowerAction, ScaleAction and ComplexAction, which all pass false, key on their target. reset
 * clears both entities but keeps the flag.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.Progressive;

/**
 * Base class for actions with an attacker/ target pair
 */
public class PairAction<AttackerType extends Progressive, TargetType extends Progressive> extends PooledEvent {
    private AttackerType attacker;
    private TargetType target;
    private boolean useAttacker;
    
    public PairAction(boolean useAttacker) {
        this.useAttacker = useAttacker;
    }
    
    public final AttackerType getAttacker() {
        return this.attacker;
    }
    
    public final void setAttacker(AttackerType attacker) {
        this.attacker = attacker;
    }
    
    public final TargetType getTarget() {
        return this.target;
    }
    
    public final void setTarget(TargetType target) {
        this.target = target;
    }
    
    @Override
    public final Object getKey() {
        // The key is null when the chosen entity has not been set yet or the object has been
        // reset.
        return this.useAttacker ? this.attacker : this.target;
    }
    
    @Override
    public void reset() {
        this.attacker = null;
        this.target = null;
    }
}
