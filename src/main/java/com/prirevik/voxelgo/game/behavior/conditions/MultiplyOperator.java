/*
 * Multiplies numeric names, of each action in a list or of each stat in a map, by a factor given
 * as the first call argument and writes the product back as the name. Both paths read their
 * arguments the same way, and a second argument of true rounds each result to a whole number.
 * validate checks those same two argument slots.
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
 * Scales values.
 */
final class MultiplyOperator extends Operator {
    MultiplyOperator(ContentPredicates c) {
    }

    @Override
    public int applyToList(BehaviorActor context, Call call, List<BehaviorAction> list) {
        return multiplyToList(call, list);
    }

    @Override
    public int applyToMap(BehaviorActor context, Call call, Map<String, Stat> map) {
        return multiplyToMap(call, map);
    }

    private static int multiplyToList(Call call, List<BehaviorAction> list) {
        float factor = 0;
        boolean round = false;
        {
            String[] args = call.getArgs();
            // With no arguments, factor stays zero, and the zero check below ends the call early.
            if (args != null && args.length > 0) {
                try {
                    factor = Float.parseFloat(args[0]);
                } catch (NumberFormatException e) {
                    // A factor that does not parse ends the call with STOP before any entry
                    // changes.
                    return Status.STOP;
                }
                // Boolean.parseBoolean is true only for "true" in any letter case; otherwise
                // results are written as decimals.
                round = args.length >= 2 && Boolean
                        .parseBoolean(args[1]);
            }
        }
        // A zero factor, including the no-argument default, returns SUCCESS and leaves every name
        // as it is instead of setting it to zero.
        if (factor == 0) {
            return Status.SUCCESS;
        }

        for (BehaviorAction action : list) {
            try {
                float value = Float.parseFloat(action.getName());
                value *= factor;
                if (round) {
                    // Example: name "3" times factor 1.5 gives 4.5; with rounding it becomes "5",
                    // without rounding it becomes "4.5".
                    action.setName(Integer.toString(Math.round(value)));
                } else {
                    action.setName(Float.toString(value));
                }
            } catch (NumberFormatException e) {
                // The first non-numeric name stops the loop with FAILURE; names already rewritten
                // keep their new values.
                return Status.FAILURE;
            }
        }

        return Status.SUCCESS;
    }

    /**
     * Same steps as multiplyToList, applied to the map's values; the keys stay unchanged.
     */
    private static int multiplyToMap(Call call, Map<String, Stat> map) {
        float factor = 0;
        boolean round = false;
        {
            String[] args = call.getArgs();
            if (args != null && args.length > 0) {
                try {
                    factor = Float.parseFloat(args[0]);
                } catch (NumberFormatException e) {
                    return Status.STOP;
                }
                round = args.length >= 2 && Boolean
                        .parseBoolean(args[1]);
            }
        }
        if (factor == 0) {
            return Status.SUCCESS;
        }

        for (Stat stat : map.values()) {
            try {
                float value = Float.parseFloat(stat.getName());
                value *= factor;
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
        // Checks only the arguments that are present, since both are optional.
        if (args.length > 0) {
            GameHolder.checkNumberParam(args, 0, errorLog);
        }
        if (args.length >= 2) {
            GameHolder.checkBooleanParam(args, 1, errorLog);
        }
    }
}
