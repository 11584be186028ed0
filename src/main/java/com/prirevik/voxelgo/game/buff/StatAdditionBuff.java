/*
 * A timed buff that holds a map of flat per-stat additions. The map is set through a chaining
 * setter and read through getStatAdditions.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Buff that gives an entity a flat addition to one or more raw statistics.
 */
public class StatAdditionBuff extends SimpleDurationBuff implements IBuff, ICopyToSpawnBuff, IStatAdditionBuff {
    
    private ObjectFloatMap<ItemStat> statAdditions;
    
    public StatAdditionBuff() {
        
    }
        
    
    /**
     * The map is stored by reference, so later changes to the caller's map also change this buff.
     */
    public final SimpleDurationBuff setStatAdditions(ObjectFloatMap<ItemStat> statAdditions) {
        this.statAdditions = statAdditions;
        return this;
    }
    
    @Override
    public final ObjectFloatMap<ItemStat> getStatAdditions() {
        return this.statAdditions;
    }
    
    @Override
    public final void copyTo(BuffNamed other) {
        // The copy shares the same map instance as this buff.
        super.copyTo(other);        
        ((StatAdditionBuff)other).statAdditions = this.statAdditions;
    }


}
