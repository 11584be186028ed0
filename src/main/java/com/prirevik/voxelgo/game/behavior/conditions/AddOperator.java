/*
 * Adds the number given as the first call argument to numeric names, either of each action in a
 * list or of each stat in a map, and writes the sum back as the new name. Both paths read their
 * arguments the same way. With no argument the amount stays zero and nothing changes, and a second
 * argument of true rounds each result to a whole number. validate checks the same two argument
 * slots.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;

import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.Map;

/**
 * Increments values.
 */
final class AddOperator extends Operator {
    AddOperator(ContentPredicates c) {
    }

    @Override
    public int applyToList(BehaviorActor context, Call call, List<BehaviorAction> list) {
        return addToList(call, list);
    }

    @Override
    public int applyToMap(BehaviorActor context, Call call, Map<String, Stat> map) {
        return addToMap(call, map);
    }

    private static int addToList(Call call, List<BehaviorAction> list) {
        float amount = 0;
        boolean round = false;
        {
            String[] args = call.getArgs();
            // Arguments are optional: a null or empty array keeps amount at zero, which the zero
            // check below turns into an immediate SUCCESS.
            if (args != null && args.length > 0) {
                try {
                    amount = Float.parseFloat(args[0]);
                } catch (NumberFormatException e) {
                    // An amount that does not parse ends the call with STOP before any entry is
                    // touched.
                    return Status.STOP;
                }
                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // text, or no second argument, keeps decimal output.
                round = args.length >= 2 && Boolean
                        .parseBoolean(args[1]);
            }
        }
        // Adding zero would leave every value as it is, so the method returns SUCCESS without
        // parsing or rewriting any names.
        if (amount == 0) {
            return Status.SUCCESS;
        }

        for (BehaviorAction action : list) {
            try {
                float value = Float.parseFloat(action.getName());
                value += amount;
                if (round) {
                    // Example: name "2.5" plus amount 1 gives 3.5; with rounding Math.round makes
                    // it "4", without rounding Float.toString makes it "3.5".
                    action.setName(Integer.toString(Math.round(value)));
                } else {
                    action.setName(Float.toString(value));
                }
            } catch (NumberFormatException e) {
                // The first non-numeric name ends the loop with FAILURE; entries already visited
                // keep their new names and later ones stay unchanged.
                return Status.FAILURE;
            }
        }

        return Status.SUCCESS;
    }

    /**
     * Same steps as addToList, applied to the map's values; the map keys are left as they are.
     */
    private static int addToMap(Call call, Map<String, Stat> map) {
        float amount = 0;
        boolean round = false;
        {
            String[] args = call.getArgs();
            if (args != null && args.length > 0) {
                try {
                    amount = Float.parseFloat(args[0]);
                } catch (NumberFormatException e) {
                    return Status.STOP;
                }
                round = args.length >= 2 && Boolean
                        .parseBoolean(args[1]);
            }
        }
        if (amount == 0) {
            return Status.SUCCESS;
        }

        for (Stat stat : map.values()) {
            try {
                float value = Float.parseFloat(stat.getName());
                value += amount;
                if (round) {
                    stat.setName(Integer.toString(Math.round(value)));
                } else {
                    stat.setName(Float.toString(value));
                }
            } catch (NumberFormatException e) {
                return Status.FAILURE;
            }
        }

        return Status.SUCCESS;
    }

    @Override
    public void validate(String[] args, ValidationContext errorLog) {
        // Only arguments that are present get checked, in line with the optional parsing in the
        // apply methods.
        if (args.length > 0) {
            GameHolder.checkNumberParam(args, 0, errorLog);
        }
        if (args.length >= 2) {
            GameHolder.checkBooleanParam(args, 1, errorLog);
        }
    }
}
