/*
 * Condition that succeeds as soon as one name is not a known released item, and fails only when
 * every name is one. A name counts as not released when it matches no ItemType constant, when
 * ItemStats reports ContentUpdate.NONE for it, or when its update's value is greater than the
 * current release's value. The list overload scans per-call options and the map overload scans
 * side-effect values by the same rules, and neither changes its input. An empty input gives
 * FAILURE.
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

import java.util.List;
import java.util.Map;

/**
 * Behavior that returns whether or not a list contains items not yet released.
 */
final class ContainsUnreleasedItem extends DefaultBehavior {

    ContainsUnreleasedItem(ContentPredicates predicates) {
    }

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> perCallOptions) {
        ContentUpdate currentUpdate = ContentHelper.getContentStats().getRelease();
        for (BehaviorAction action : perCallOptions) {

            ItemType type = GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT);
            // An unparsed name ends the scan with SUCCESS, so a misspelt item name makes the whole
            // condition pass.
            if (type == ItemType.DEFAULT) {
                return Status.SUCCESS;
            }
            ContentUpdate update = ItemStats.getContentUpdate(type);
            if (update == ContentUpdate.NONE) {
                return Status.SUCCESS;
            } else if (update.value > currentUpdate.value) {
                return Status.SUCCESS;
            }
        }

        return Status.FAILURE;
    }

    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> sideEffects) {
        ContentUpdate currentUpdate = ContentHelper.getContentStats().getRelease();
        for (Stat effect : sideEffects.values()) {

            ItemType type = GameHelper.enumByName(ItemType.class, effect.getName(), ItemType.DEFAULT);
            if (type == ItemType.DEFAULT) {
                return Status.SUCCESS;
            }
            ContentUpdate update = ItemStats.getContentUpdate(type);
            if (update == ContentUpdate.NONE) {
                return Status.SUCCESS;
            } else if (update.value > currentUpdate.value) {
                return Status.SUCCESS;
            }
        }
        return Status.FAILURE;
    }

    @Override
    public final void validate(String[] args, ValidationContext validation) {
        super.validate(args, validation);
        validation.markUsed("The ContainsUnreleasedItem behavior is deprecated, please use AnyAre(!AvailableItem) instead.");
    }

}
