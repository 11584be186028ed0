/*
 * A timed buff that holds a map of per-stat multipliers. The map is set through a chaining setter,
 * read through getStatAmplifications, and passed on to copies.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Buff that gives an entity a multiplicative increase to one or more raw statistics.
 */
public class StatAmplificationBuff extends SimpleDurationBuff implements IBuff, ICopyToSpawnBuff, IStatAmplificationBuff {
    
    private ObjectMap<ItemStat, Float> statAmplifications;
    
    public StatAmplificationBuff() {
        
    }
        
    
    /**
     * The map is stored by reference, so later changes to the caller's map also change this buff.
     */
    public final SimpleDurationBuff setStatAmplifications(ObjectMap<ItemStat, Float> statAmplifications) {
        this.statAmplifications = statAmplifications;
        return this;
    }
    
    @Override
    public final ObjectMap<ItemStat, Float> getStatAmplifications() {
        return this.statAmplifications;
    }
    
    @Override
    public final void copyTo(BuffNamed other) {
        // The copy shares the same map instance as this buff.
        super.copyTo(other);        
        ((StatAmplificationBuff)other).statAmplifications = this.statAmplifications;
    }


}
