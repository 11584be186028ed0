package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * Supplies a list of actions for a behavior tree run, collects stats for them and can be
 * validated ahead of runtime.
 *
 * @param <C> the type of actor this provider works on.
 */
public interface ActionProvider<C extends BehaviorActor> {
    /**
     * Generates the actions for the given execution context.
     */
    List<BehaviorAction> provideActions(ExecutionContext<? extends C> context);

    /**
     * Collects stats from the actions provided by this provider into the given map.
     */
    void accumulateStats(ExecutionContext context, Map<String, Stat> outputStats);

    /**
     * Validates the action provider ahead of runtime.
     */
    void validate(ValidationState state);
}
