/*
 * A timed buff that holds a map of per-stat values to set. The map is set through a chaining
 * setter, read through getStatSettings, and shared with copies.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Buff that directly changes a stat to a particular value.
 */
public class StatSettingBuff extends SimpleDurationBuff implements IStatSettingBuff, ICopyToSpawnBuff {   
    
    /**
     * Protected, so subclasses can read or replace the map directly.
     */
    protected ObjectMap<ItemStat, Float> statSettings;

    public StatSettingBuff() {
    }
            
    public final SimpleDurationBuff setStatSettings(ObjectMap<ItemStat, Float> statSettings) {
        this.statSettings = statSettings;
        return this;
    }
    
    @Override
    public final ObjectMap<ItemStat, Float> getStatSettings() {
        return this.statSettings;
    }
    
    @Override
    public final void copyTo(BuffNamed other) {
        // The copy shares the same map instance as this buff.
        super.copyTo(other);        
        ((StatSettingBuff)other).statSettings = this.statSettings;
    }
}
