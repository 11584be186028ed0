/*
 * Succeeds when the soul stone worth of a reward set reaches a minimum. The arguments are
 * minCount, heroScalar and shardScalar. Both execute forms weigh HERO and STONE items the same way
 * and ignore other categories: the list form multiplies by each action's scale, and the map form
 * by each stat's weight.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.GameHolder;

import java.util.Collection;
import java.util.List;
import java.util.Map;

final class MinSoulStoneBehavior extends DefaultBehavior {
    MinSoulStoneBehavior(TeamBehaviorSet owner) {
    }

    @Override
    public final int execute(BehaviorActor a, Call call, List actions) {
        TeamBehaviorContext subject = (TeamBehaviorContext) a;
        // The arguments are parsed here without bounds or format checks; validate is where they
        // are checked.
        int minSoulStone = Integer.parseInt(call.getArgs()[0]);
        float heroMultiplier = Float.parseFloat(call.getArgs()[1]);
        float shardMultiplier = Float.parseFloat(call.getArgs()[2]);
        float soulStone = 0.0f;
        for (BehaviorAction action : (List<BehaviorAction>) actions) {
            ItemType itemType = GameHelper.enumByName(ItemType.class, action.getName(), ItemType.DEFAULT);
            ItemCategory type = ItemStats.getCategory(itemType);
            if (type == ItemCategory.HERO) {
                CharacterType heroType = ItemStats.getUnitTypeOfItem(itemType);
                // An unowned hero is worth its full stone total, whatever the action's scale; an
                // owned hero is worth its loot value for its starting stars, times the scale.
                if (subject.getTeam().getInventory(heroType) == null) {
                    soulStone += heroMultiplier * ((float) UnitStats.getTotalStones(heroType));
                } else {
                    soulStone += action.getScale() * ((float) HeroActions.getLootValue(UnitStats.getStartingStars(heroType))) * heroMultiplier;
                }
            } else if (type == ItemCategory.STONE) {
                // Stones count directly, as the scale times shardScalar.
                soulStone += shardMultiplier * action.getScale();
            }
        }
        // Example: args 50, 1, 0.5 with a stone action of scale 20 (worth 10) and an unowned hero
        // totalling 80 stones (worth 80) give 90 >= 50, so SUCCESS.
        return soulStone >= ((float) minSoulStone) ? Status.SUCCESS : Status.FAILURE;
    }

    @Override
    public final int execute(BehaviorActor a, Call call, Map stats) {
        // Mirrors the list form, using Stat weight in place of action scale; the map keys are not
        // read.
        TeamBehaviorContext subject = (TeamBehaviorContext) a;
        int minSoulStone = Integer.parseInt(call.getArgs()[0]);
        float heroMultiplier = Float.parseFloat(call.getArgs()[1]);
        float shardMultiplier = Float.parseFloat(call.getArgs()[2]);
        float soulStone = 0.0f;
        for (Stat stat : (Collection<Stat>) stats.values()) {
            ItemType itemType = GameHelper.enumByName(ItemType.class, stat.getName(), ItemType.DEFAULT);
            ItemCategory type = ItemStats.getCategory(itemType);
            if (type == ItemCategory.HERO) {
                CharacterType heroType = ItemStats.getUnitTypeOfItem(itemType);
                if (subject.getTeam().getInventory(heroType) == null) {
                    soulStone += heroMultiplier * ((float) UnitStats.getTotalStones(heroType));
                } else {
                    soulStone += stat.getWeight() * ((float) HeroActions.getLootValue(UnitStats.getStartingStars(heroType))) * heroMultiplier;
                }
            } else if (type == ItemCategory.STONE) {
                soulStone += shardMultiplier * stat.getWeight();
            }
        }
        return soulStone >= ((float) minSoulStone) ? Status.SUCCESS : Status.FAILURE;
    }

    @Override
    public final void validate(String[] params, ValidationContext context) {
        // Base validation runs first. The count check then returns early, so the index checks
        // below never read past the array.
        super.validate(params, context);
        if (params.length < 3) {
            context.reportError("Requires 3 or 4 paramaters: minCount, heroScalar, shardScalar");
            return;
        }
        // The first parameter must be an integer and the next two may be any number, matching the
        // parse calls in execute.
        GameHolder.checkIntParam(params, 0, context);
        GameHolder.checkNumberParam(params, 1, context);
        GameHolder.checkNumberParam(params, 2, context);
        // execute reads only three arguments, so a fourth is flagged.
        if (params.length > 3) {
            context.markUsed("Extra params in MinSoulStone");
        }
    }
}
