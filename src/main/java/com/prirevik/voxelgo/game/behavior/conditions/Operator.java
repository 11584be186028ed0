package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;

import java.util.List;
import java.util.Map;

/**
 * A behavior that changes the values it is run on: a list of actions or a map of stats.
 */
abstract class Operator extends DefaultBehavior {

    @Override
    public final int execute(BehaviorActor subject, Call call, List<BehaviorAction> actions) {
        return applyToList(subject, call, actions);
    }

    @Override
    public final int execute(BehaviorActor subject, Call call, Map<String, Stat> stats) {
        return applyToMap(subject, call, stats);
    }

    public abstract int applyToList(BehaviorActor context, Call call, List<BehaviorAction> list);

    /** Operators that change only action lists leave a stats map as it is. */
    public int applyToMap(BehaviorActor context, Call call, Map<String, Stat> map) {
        return Status.NEUTRAL;
    }
}
