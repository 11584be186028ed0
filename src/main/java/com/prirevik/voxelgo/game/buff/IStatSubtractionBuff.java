package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Subtracts flat amounts from its owner's stats.
 */
public interface IStatSubtractionBuff extends Buff {
    ObjectFloatMap<ItemStat> getStatSubtractions();
}
