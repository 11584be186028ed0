/*
 * A timed debuff that holds a map of per-stat reduction multipliers. Because it is an IDebuff,
 * purgeDebuffEffects treats it as clearable unless a subclass also marks it unclearable.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Buff that gives an entity a multiplicative decrease to one or more raw statistics.
 */
public class StatReductionBuff extends SimpleDurationBuff implements IStatReductionBuff, IDebuff {
    
    private ObjectMap<ItemStat, Float> statReductions;
    
    public StatReductionBuff() {
        
    }
        
    
    /**
     * The map is stored by reference, so later changes to the caller's map also change this buff.
     */
    public final SimpleDurationBuff setStatReductions(ObjectMap<ItemStat, Float> statReductions) {
        this.statReductions = statReductions;
        return this;
    }
    
    @Override
    public final ObjectMap<ItemStat, Float> getStatReductions() {
        return this.statReductions;
    }
    
    @Override
    public final void copyTo(BuffNamed other) {
        // The copy shares the same map instance as this buff.
        super.copyTo(other);        
        ((StatReductionBuff)other).statReductions = this.statReductions;
    }


}
