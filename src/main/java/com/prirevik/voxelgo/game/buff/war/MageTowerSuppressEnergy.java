/*
 * Stat reduction buff that lowers only ENERGY_REGEN_PER_SEC by the given amount. It passes a
 * one-entry map to StatReductionBuff.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.StatReductionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class MageTowerSuppressEnergy extends StatReductionBuff {
    public MageTowerSuppressEnergy(float amount) {
        ObjectMap<ItemStat, Float> reductions = new ObjectMap<>();
        reductions.put(ItemStat.ENERGY_REGEN_PER_SEC, amount);
        this.setStatReductions(reductions);
    }
}
