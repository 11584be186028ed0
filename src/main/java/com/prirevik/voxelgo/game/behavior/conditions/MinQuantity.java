/*
 * Raises each action's scale, or each stat's value and weight, to at least the integer given as
 * the first argument; larger amounts stay unchanged. parseArgs reports an error when no argument
 * is given, and otherwise passes index 0 to GameHolder.checkIntParam. The execute methods parse
 * call.getArgs()[0] with Integer.parseInt directly, so a missing or non-numeric argument throws
 * there.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;

import java.util.List;
import java.util.Map;

final class MinQuantity extends DefaultBehavior {
    MinQuantity(ContentPredicates predicates) {}

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> actions) {
        // Example: argument 3 turns a scale of 1.0 into 3.0 and leaves a scale of 5.0 as it is.
        int minQuantity = Integer.parseInt(call.getArgs()[0]);
        for (BehaviorAction action : actions) {
            if (action.getScale() < minQuantity) {
                action.setScale(minQuantity);
            }
        }
        return Status.SUCCESS;
    }
    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> stats) {
        int minQuantity = Integer.parseInt(call.getArgs()[0]);

        // Force each stat's value and weight to be at least the minimum quantity
        for (Stat stat : stats.values()) {
            if (stat.getValue() < minQuantity) {
                stat.setValue(minQuantity);
            }
            if (stat.getWeight() < minQuantity) {
                stat.setWeight(minQuantity);
            }
        }
        return Status.SUCCESS;
    }
    @Override
    public final void parseArgs(String[] args, ValidationContext context) {
        // An empty argument array reports an error and skips the integer check.
        if (args.length <= 0) {
            context.reportError("Needs paramters: minQuantity");
        } else {
            com.prirevik.voxelgo.GameHolder.checkIntParam(args, 0, context);
        }
    }
}
