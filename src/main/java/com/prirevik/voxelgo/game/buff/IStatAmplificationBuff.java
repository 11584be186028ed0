package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Raises its owner's stats by fractions.
 */
public interface IStatAmplificationBuff extends Buff {
    ObjectMap<ItemStat, Float> getStatAmplifications();
}
