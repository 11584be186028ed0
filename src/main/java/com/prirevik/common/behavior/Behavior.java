package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * A named check or filter that a behavior table calls by name, in one of three forms: on the
 * subject alone, on the list of actions of a roll, or on the map of stats of a stats run.
 *
 * @param <C> the type of actor this behavior works on.
 */
public interface Behavior<C extends BehaviorActor> {
    int execute(C subject, Call call);

    int execute(C subject, Call call, List<BehaviorAction> actions);

    int execute(C subject, Call call, Map<String, Stat> stats);

    /**
     * Checks the parameters of a call ahead of runtime, reporting to the context.
     */
    void validate(String[] params, ValidationContext context);
}
