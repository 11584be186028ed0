/*
 * Condition that checks every named action or stat against the gold-chest hero list from content
 * stats. Both execute overloads run the same loop. Each name is parsed as an ItemType and mapped
 * to its unit type through ItemStats. The check fails on the first entry whose unit type is not
 * DEFAULT and is not a gold-chest hero. Entries that map to DEFAULT are skipped.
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
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.List;
import java.util.Map;

final class AllGoldChest extends DefaultBehavior {
    /**
     * The predicates argument is accepted but not stored.
     */
    AllGoldChest(ContentPredicates predicates) {}

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> actions) {
        for (BehaviorAction action : actions) {
            // A name that is not an ItemType constant falls back to ItemType.DEFAULT instead of
            // stopping the loop.
            ItemType itemType = GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT);
            CharacterType charType = ItemStats.getUnitTypeOfItem(itemType);
            if (charType != CharacterType.DEFAULT && !ContentHelper.getContentStats().isGoldChestHero(charType)) {
                return Status.FAILURE;
            }
        }
        // An empty list passes, because SUCCESS is returned whenever no entry fails.
        return Status.SUCCESS;
    }
    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> stats) {
        for (Stat stat : stats.values()) {
            ItemType itemType = GameHelper.enumByName(ItemType.class, stat.getName(), ItemType.DEFAULT);
            CharacterType charType = ItemStats.getUnitTypeOfItem(itemType);
            if (charType != CharacterType.DEFAULT && !ContentHelper.getContentStats().isGoldChestHero(charType)) {
                return Status.FAILURE;
            }
        }
        return Status.SUCCESS;
    }
    @Override
    public final void parseArgs(String[] args, ValidationContext context) {
        super.parseArgs(args, context);
        // After the shared argument parsing, the validation context receives a message that names
        // AllAre(GoldChestHero) as the replacement condition.
        context.markUsed("The AllGoldChest behavior is deprecated. Please use AllAre(GoldChestHero) instead.");
    }
}
