/*
 * Filter that deletes in place every entry whose name parses to an ItemType with content update
 * NONE, or with an update value greater than the current release's value. Names that match no
 * ItemType are kept. The list overload removes from the per-call options through its iterator, and
 * the map overload removes entries through the map's values view, so both inputs must support
 * removal. Both return SUCCESS whatever they remove, including on empty input.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Behavior that removes unreleased items from a list
 */
final class RemoveUnreleasedItems extends DefaultBehavior {

    RemoveUnreleasedItems(ContentPredicates predicates) {
    }

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> perCallOptions) {
        ContentUpdate currentUpdate = ContentHelper.getContentStats().getRelease();
        // Removing through the iterator avoids the ConcurrentModificationException that
        // List.remove inside a for-each loop can cause.
        Iterator<BehaviorAction> it = perCallOptions.iterator();
        while (it.hasNext()) {
            BehaviorAction action = it.next();
            ItemType type = GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT);
            if (type == ItemType.DEFAULT) {
                continue;
            }
            ContentUpdate update = ItemStats.getContentUpdate(type);
            if (update == ContentUpdate.NONE) {
                it.remove();
            } else if (update.value > currentUpdate.value) {
                it.remove();
            }
        }

        return Status.SUCCESS;
    }

    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> sideEffects) {
        ContentUpdate currentUpdate = ContentHelper.getContentStats().getRelease();
        Iterator<Stat> it = sideEffects.values().iterator();
        while (it.hasNext()) {
            Stat effect = it.next();
            ItemType type = GameHelper.enumByName(ItemType.class, effect.getName(), ItemType.DEFAULT);
            if (type == ItemType.DEFAULT) {
                continue;
            }
            ContentUpdate update = ItemStats.getContentUpdate(type);
            if (update == ContentUpdate.NONE) {
                // Removing through values().iterator() deletes the whole key-value mapping from
                // sideEffects.
                it.remove();
            } else if (update.value > currentUpdate.value) {
                it.remove();
            }
        }
        return Status.SUCCESS;
    }

    @Override
    public final void validate(String[] args, ValidationContext validation) {
        super.validate(args, validation);
        validation.markUsed("The RemoveUnreleasedItems behavior is deprecated, please use RemoveIf(!AvailableItem) instead.");
    }
}
