/*
 * Condition that gathers bonus names from every attribute whose key contains "Bonus"
 * (case-sensitive) across all per-call options, and fails on the first name seen twice; the
 * side-effect overload accepts anything.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fails if any bonus name appears more than once across the options' bonus attributes.
 */
final class UniqueBonus extends DefaultBehavior {

    UniqueBonus(ContentPredicates predicates) {
    }

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> perCallOptions) {
        Set<String> itemBonusSet = new HashSet<>();
        for (BehaviorAction action : perCallOptions) {
            for (Map.Entry<String, String> entry : action.getAttributes().entrySet()) {
                if (entry.getKey().contains("Bonus")) {
                    // Each comma-separated piece is one bonus. A piece that splits on ":" into
                    // exactly two parts counts by its first part only, and any other piece counts
                    // as written, with no trimming.
                    String[] boilers = entry.getValue().split(",");
                    for (String boiler : boilers) {
                        String[] parts = boiler.split(":");
                        if (parts.length == 2) {
                            // Example: Attack:5 on one option and Attack:3 on another both yield
                            // Attack, so the second add returns false and the condition fails; "
                            // Attack:3" with a leading space would not match.
                            if (!itemBonusSet.add(parts[0])) {
                                return Status.FAILURE;
                            }
                        } else if (!itemBonusSet.add(boiler)) {
                            return Status.FAILURE;
                        }
                    }
                }
            }
        }
        return Status.SUCCESS;
    }

    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> sideEffects) {
        // Side effects are not checked.
        return Status.SUCCESS;
    }
}
