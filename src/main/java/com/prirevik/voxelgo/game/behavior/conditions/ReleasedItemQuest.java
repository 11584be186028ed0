/*
 * Quest condition that succeeds only for a name that parses to an ItemType whose content update is
 * not NONE and whose value is at most the current release's value. For a single name it gives
 * FAILURE exactly where ContainsUnreleasedItem's per-item test gives SUCCESS.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.quests.QuestParser;
import com.prirevik.voxelgo.network.messages.ItemType;

/**
 * Tests if an item is released.
 */
final class ReleasedItemQuest extends QuestParser {

    ReleasedItemQuest(ContentPredicates predicates) {
    }

    @Override
    public final int evaluate(BehaviorActor actor, Call call, int index, BehaviorAction action) {
        ItemType type = GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT);
        if (type == ItemType.DEFAULT) {
            return Status.FAILURE;
        }

        ContentUpdate currentUpdate = ContentHelper.getContentStats().getRelease();
        ContentUpdate update = ItemStats.getContentUpdate(type);
        if (update == ContentUpdate.NONE) {
            return Status.FAILURE;
        } else if (update.value > currentUpdate.value) {
            return Status.FAILURE;
        }

        return Status.SUCCESS;
    }
}
