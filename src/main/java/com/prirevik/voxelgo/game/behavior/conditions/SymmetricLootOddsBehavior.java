/*
 * Evaluates the configured symmetric loot expression for one rewarded item, then tags or zeroes
 * the candidate actions. The arguments are an ItemType name, the desired odds as a number or
 * fraction, and a spread. These become variables C and S, alongside the team's tier multiplier M.
 * The list form returns NEUTRAL, so it does not decide the outcome itself; the map form always
 * returns FAILURE.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.misc.DropItemType;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.Map;

final class SymmetricLootOddsBehavior extends DefaultBehavior {
    SymmetricLootOddsBehavior(TeamBehaviorSet owner) {
    }

    @Override
    public final int execute(BehaviorActor subjectTemp, Call call, List actions) {
        float desiredOdds;
        TeamBehaviorContext subject = (TeamBehaviorContext) subjectTemp;
        ItemType rewardedItem = GameHelper.enumByName(ItemType.class, call.getArgs()[0], ItemType.DEFAULT);
        // Odds may be written as a fraction: "1/4" gives 0.25, while "0.25" is used as it stands.
        String[] oddsParts = call.getArgs()[1].split("/");
        float desiredOdds2 = Float.parseFloat(oddsParts[0]);
        if (oddsParts.length > 1) {
            desiredOdds = desiredOdds2 / Float.parseFloat(oddsParts[1]);
        } else {
            desiredOdds = desiredOdds2;
        }
        float spread = Float.parseFloat(call.getArgs()[2]);
        float m = subject.getTeam().getTierMultiplier(rewardedItem);
        // Each variable is set only when the expression mentions it, so an expression may use any
        // subset of M, C and S.
        org.fennetec.Expression calc = new org.fennetec.Expression(LootStats.getLootFunction(DropItemType.SYMMETRIC));
        if (calc.getVariableNames().contains("M")) {
            calc.setVariable("M", (double) m);
        }
        if (calc.getVariableNames().contains("C")) {
            calc.setVariable("C", (double) desiredOdds);
        }
        if (calc.getVariableNames().contains("S")) {
            calc.setVariable("S", (double) spread);
        }
        calc.setRandom(call.getRandom());
        double rewardedItemOdds = calc.evaluate();
        for (BehaviorAction action : (List<BehaviorAction>) actions) {
            // A non-positive result zeroes the scale of every action in the list, not only the
            // rewarded one.
            if (rewardedItemOdds <= 0.0d) {
                action.setScale(0.0f);
            }
            // The rewarded action is tagged with the effective odds as a float string, for example
            // 0.25 for "1/4".
            if (rewardedItem.name().equals(action.getName())) {
                action.setAttribute("UsedSymmetricLootOdds", "true");
                action.setAttribute("SymmetricLootDesiredOdds", Float.toString(desiredOdds));
            }
        }
        return Status.NEUTRAL;
    }

    @Override
    public final int execute(BehaviorActor subject, Call call, Map map) {
        return Status.FAILURE;
    }

    @Override
    public final void validate(String[] params, ValidationContext context) {
        super.validate(params, context);
        if (params.length < 3) {
            context.reportError("Requires 3 paramaters: ItemType, desiredOdds, spread");
            return;
        }
        if (GameHelper.enumByName(ItemType.class, params[0], null) == null) {
            context.reportError("Parameter #0 needs to be an ItemType.");
        }
        try {
            // A part count other than one or two, as in "1/2/3", is reported; an empty or
            // non-numeric part throws and is reported in the catch below.
            String[] oddsParts = params[1].split("/");
            Float.parseFloat(oddsParts[0]);
            if (oddsParts.length <= 0 || oddsParts.length > 2) {
                context.reportError("Parameter #1 needs to be an floating point number or fraction. (too many '/' characters)");
            }
            if (oddsParts.length > 1) {
                Float.parseFloat(oddsParts[1]);
            }
        } catch (NumberFormatException e) {
            context.reportError("Parameter #1 needs to be an floating point number or fraction.");
        }
        // The spread only needs to be numeric, and anything after the third parameter is flagged.
        GameHolder.checkNumberParam(params, 2, context);
        if (params.length > 3) {
            context.markUsed("Excess parameters in SymmetricLootOdds");
        }
    }
}
