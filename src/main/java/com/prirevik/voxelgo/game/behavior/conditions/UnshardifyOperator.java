/*
 * Renames shard entries back to their hero item, in a list of actions or in the values of a stat
 * map. Each name is read as an ItemType, mapped through ItemStats.getHeroOfShard, and rewritten
 * only when the result is not DEFAULT. It is the reverse lookup of the Shardify operator, ignores
 * call arguments and returns SUCCESS.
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
 * Converts shard names to their unit counterparts.
 */
final class UnshardifyOperator extends Operator {
    UnshardifyOperator(ContentPredicates c) {
    }

    @Override
    public int applyToList(BehaviorActor context, Call call, List<BehaviorAction> list) {
        for (BehaviorAction action : list) {
            // A name that is not an ItemType constant is read as ItemType.DEFAULT.
            ItemType shardName = GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT);
            ItemType heroName = ItemStats.getHeroOfShard(shardName);
            // A DEFAULT result keeps the original name, so entries that are not shards of a hero
            // pass through unchanged.
            if (heroName != ItemType.DEFAULT) {
                action.setName(heroName.name());
            }
        }

        return Status.SUCCESS;
    }

    @Override
    public int applyToMap(BehaviorActor context, Call call, Map<String, Stat> map) {
        for (Stat stat : map.values()) {
            ItemType shardName = GameHelper.enumByName(ItemType.class, stat.getName(), ItemType.DEFAULT);
            ItemType heroName = ItemStats.getHeroOfShard(shardName);
            if (heroName != ItemType.DEFAULT) {
                stat.setName(heroName.name());
            }
        }

        // Returns SUCCESS even when no stat was renamed.
        return Status.SUCCESS;
    }
}
