/*
 * Quest condition whose result depends only on the action's name; the actor, call and index
 * arguments are not read.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.quests.QuestParser;
import com.prirevik.voxelgo.network.messages.ItemType;

/**
 * Succeeds only when the named item's category is ItemCategory.HERO. The name is resolved by
 * ContentPredicates.lookupUnitType.
 */
final class HeroItemQuest extends QuestParser {

    HeroItemQuest(ContentPredicates predicates) {
    }

    @Override
    public final int evaluate(BehaviorActor actor, Call call, int index, BehaviorAction action) {
        ItemType type = ContentPredicates.lookupUnitType(action.getName());
        // Any category other than HERO gives FAILURE. The predicates passed to the constructor
        // play no part, since the lookup is a static call.
        boolean result = ItemStats.getCategory(type) == ItemCategory.HERO;
        return result ? Status.SUCCESS : Status.FAILURE;
    }

}
