/*
 * Condition that passes only when every named item either belongs to no unit type or belongs to
 * one that the content stats report as a chest hero. Each name is parsed into an ItemType (DEFAULT
 * when it matches no constant), turned into a CharacterType through ItemStats.getUnitTypeOfItem,
 * and then checked with isChestHero. The two execute overloads run the same test, one over
 * per-call options and one over side-effect values, and stop at the first failure. An empty input
 * succeeds.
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

/**
 * Behavior that fails if any item belongs to a hero that is not yet released.
 */
final class AllChestHeroes extends DefaultBehavior {

    AllChestHeroes(ContentPredicates predicates) {
    }

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> perCallOptions) {
        for (BehaviorAction action : perCallOptions) {
            ItemType name = GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT);
            CharacterType key = ItemStats.getUnitTypeOfItem(name);
            // A DEFAULT unit type means the item has no unit, so it is skipped rather than failed;
            // a unit type for which isChestHero is false ends the loop with FAILURE.
            if (key != CharacterType.DEFAULT && !ContentHelper.getContentStats().isChestHero(key)) {
                return Status.FAILURE;
            }
        }
        return Status.SUCCESS;
    }

    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> sideEffects) {
        for (Stat effect : sideEffects.values()) {
            ItemType name = GameHelper.enumByName(ItemType.class, effect.getName(), ItemType.DEFAULT);
            CharacterType key = ItemStats.getUnitTypeOfItem(name);
            if (key != CharacterType.DEFAULT && !ContentHelper.getContentStats().isChestHero(key)) {
                return Status.FAILURE;
            }
        }
        return Status.SUCCESS;
    }

    @Override
    public final void validate(String[] args, ValidationContext validation) {
        super.validate(args, validation);
        validation.markUsed("The AllChestHeroes behavior is deprecated. Please use AllAre(ChestHero) instead.");
    }
}
