/*
 * Renames hero entries to their shard item, in a list of actions or in the values of a stat map.
 * Each name is read as an ItemType, mapped through ItemStats.getShardOfItem, and rewritten only
 * when the mapping gives a result other than DEFAULT. Call arguments are not read, and both paths
 * return SUCCESS.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.List;
import java.util.Map;

/**
 * Converts hero names to their shard counterparts.
 */
final class ShardifyOperator extends Operator {
    ShardifyOperator(ContentPredicates c) {
    }

    @Override
    public int applyToList(BehaviorActor context, Call call, List<BehaviorAction> list) {
        for (BehaviorAction action : list) {
            // A name that is not an ItemType constant is read as ItemType.DEFAULT.
            ItemType heroName = GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT);
            ItemType shardName = ItemStats.getShardOfItem(heroName);
            // A DEFAULT result keeps the original name, so entries without a shard pass through
            // unchanged.
            if (shardName != ItemType.DEFAULT) {
                action.setName(shardName.name());
            }
        }

        return Status.SUCCESS;
    }

    @Override
    public int applyToMap(BehaviorActor context, Call call, Map<String, Stat> map) {
        for (Stat stat : map.values()) {
            ItemType heroName = GameHelper.enumByName(ItemType.class, stat.getName(), ItemType.DEFAULT);
            ItemType shardName = ItemStats.getShardOfItem(heroName);
            if (shardName != ItemType.DEFAULT) {
                stat.setName(shardName.name());
            }
        }

        // Returns SUCCESS even when no stat was renamed.
        return Status.SUCCESS;
    }
}
