package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Adds flat amounts to its owner's stats.
 */
public interface IStatAdditionBuff extends Buff {
    ObjectFloatMap<ItemStat> getStatAdditions();
}
