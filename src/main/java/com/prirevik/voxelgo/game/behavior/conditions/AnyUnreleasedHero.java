/*
 * Condition that succeeds when any action or stat refers to a hero that content stats do not
 * report as available. Names resolve first as a CharacterType and then as an item's unit type. An
 * entry that resolves to neither also counts as a match. Both execute overloads run the same loop
 * and stop at the first match.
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

final class AnyUnreleasedHero extends DefaultBehavior {
    AnyUnreleasedHero(ContentPredicates predicates) {}

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> actions) {
        for (BehaviorAction action : actions) {
            CharacterType charType = GameHelper.enumByName(CharacterType.class, action.getName(), CharacterType.DEFAULT);
            if (charType == CharacterType.DEFAULT) {
                charType = ItemStats.getUnitTypeOfItem(GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT));
            }
            // A DEFAULT type returns SUCCESS before isAvailableHero is asked. So an unrecognised
            // name, such as an item with no unit type, makes the whole check succeed.
            if (charType == CharacterType.DEFAULT || !ContentHelper.getContentStats().isAvailableHero(charType)) {
                return Status.SUCCESS;
            }
        }
        return Status.FAILURE;
    }
    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> stats) {
        for (Stat stat : stats.values()) {
            CharacterType charType = GameHelper.enumByName(CharacterType.class, stat.getName(), CharacterType.DEFAULT);
            if (charType == CharacterType.DEFAULT) {
                charType = ItemStats.getUnitTypeOfItem(GameHelper.enumByName(ItemType.class, stat.getName(), ItemType.DEFAULT));
            }
            if (charType == CharacterType.DEFAULT || !ContentHelper.getContentStats().isAvailableHero(charType)) {
                return Status.SUCCESS;
            }
        }
        // FAILURE comes back only when every entry resolves to an available hero, or when there
        // are no entries.
        return Status.FAILURE;
    }
    @Override
    public final void parseArgs(String[] args, ValidationContext context) {
        super.parseArgs(args, context);
        // Hands the context a message that points to AnyAre(!AvailableHero) instead.
        context.markUsed("The ContainsUnreleasedHero behavior is deprecated. " +
                "Please use AnyAre(!AvailableHero) instead.");
    }
}
