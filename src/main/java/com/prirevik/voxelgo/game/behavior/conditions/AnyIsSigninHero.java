/*
 * Condition that succeeds as soon as one action or stat names a character whose daily sign-in
 * reward tier is active. Each name is first read as a CharacterType. If that yields DEFAULT, the
 * name is read as an ItemType and mapped to its unit type, so both hero names and hero items can
 * match. Both execute overloads apply the same test, one over an action list and one over a stat
 * map's values.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.List;
import java.util.Map;

final class AnyIsSigninHero extends DefaultBehavior {
    AnyIsSigninHero(ContentPredicates predicates) {}

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> actions) {
        for (BehaviorAction action : actions) {
            // The item lookup runs only when the name is not a character type. Its result,
            // possibly still DEFAULT, goes to DailySignin unchanged.
            CharacterType type = GameHelper.enumByName(CharacterType.class, action.getName(), CharacterType.DEFAULT);
            if (type == CharacterType.DEFAULT) {
                type = ItemStats.getUnitTypeOfItem(GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT));
            }
            if (DailySignin.isRewardTierActive(type)) {
                return Status.SUCCESS;
            }
        }
        // Empty input, or no entry with an active tier, gives FAILURE.
        return Status.FAILURE;
    }
    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> stats) {
        for (Stat stat : stats.values()) {
            CharacterType type = GameHelper.enumByName(CharacterType.class, stat.getName(), CharacterType.DEFAULT);
            if (type == CharacterType.DEFAULT) {
                type = ItemStats.getUnitTypeOfItem(GameHelper.enumByName(ItemType.class, stat.getName(), ItemType.DEFAULT));
            }
            if (DailySignin.isRewardTierActive(type)) {
                return Status.SUCCESS;
            }
        }
        return Status.FAILURE;
    }
    @Override
    public final void parseArgs(String[] args, ValidationContext context) {
        super.parseArgs(args, context);
        // The message passed to the context names AnyAre(SigninHero) as the replacement.
        context.markUsed("The ContainsSigninHero behavior is deprecated. " +
                "Please use AnyAre(SigninHero) instead.");
    }
}
