/*
 * Stat reduction buff that lowers only MAX_HP by the given amount. It passes a one-entry map to
 * StatReductionBuff.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.StatReductionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class MageTowerSuppressHP extends StatReductionBuff {
    public MageTowerSuppressHP(float amount) {
        ObjectMap<ItemStat, Float> reductions = new ObjectMap<>();
        reductions.put(ItemStat.MAX_HP, amount);
        this.setStatReductions(reductions);
    }
}
