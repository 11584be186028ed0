/*
 * Folds each entry's quantity into its name and resets the numeric fields to 1. Both overloads
 * always return SUCCESS.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;

import java.util.List;
import java.util.Map;

final class FlattenCounts extends DefaultBehavior {
    FlattenCounts(ContentPredicates predicates) {}

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> actions) {
        for (BehaviorAction action : actions) {
            // Example: name Gold with scale 5.0 becomes Gold:5.0, and its scale becomes 1.0.
            action.setName(action.getName() + ":" + action.getScale());
            action.setScale(1.0F);
        }
        return Status.SUCCESS;
    }
    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> stats) {
        for (Stat stat : stats.values()) {
            // Example: value 3.0 and weight 2.0 turn Gem into Gem:3.0-2.0, and both fields reset
            // to 1.0.
            stat.setName(stat.getName() + ":" + stat.getValue() + "-" + stat.getWeight());
            stat.setValue(1.0F);
            stat.setWeight(1.0F);
        }
        return Status.SUCCESS;
    }
}
