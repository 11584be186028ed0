package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Sets its owner's stats to given values.
 */
public interface IStatSettingBuff extends Buff {
    ObjectMap<ItemStat, Float> getStatSettings();
}
