package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Lowers its owner's stats by fractions.
 */
public interface IStatReductionBuff extends Buff {
    ObjectMap<ItemStat, Float> getStatReductions();
}
