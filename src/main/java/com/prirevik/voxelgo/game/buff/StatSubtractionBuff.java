/*
 * A timed debuff that holds a map of flat per-stat subtractions along with a skill reference. Both
 * are handed to copies by reference, and purgeDebuffEffects treats the buff as a clearable debuff.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * Buff that directly changes a stat value.
 */
public class StatSubtractionBuff extends SimpleDurationBuff implements ICopyToSpawnBuff, IStatSubtractionBuff, IDebuff {   
    
    private ObjectFloatMap<ItemStat> statSubtractions;
    private GenericSkill skill;
    
    public StatSubtractionBuff() {
    }
            
    /**
     * The map is stored by reference, so later changes to the caller's map also change this buff.
     */
    public final SimpleDurationBuff setStatSubtractions(ObjectFloatMap<ItemStat> statSubtractions) {
        this.statSubtractions = statSubtractions;
        return this;
    }
    
    @Override
    public final ObjectFloatMap<ItemStat> getStatSubtractions() {
        return this.statSubtractions;
    }
    
    @Override
    public final void copyTo(BuffNamed other) {
        // The copy shares the same map instance as this buff.
        super.copyTo(other);        
        ((StatSubtractionBuff)other).statSubtractions = this.statSubtractions;
        ((StatSubtractionBuff)other).skill = this.skill;
    }

}
