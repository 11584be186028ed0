/*
 * Behavior that tests whether the action list it receives is empty, returning SUCCESS for an empty
 * list and FAILURE otherwise. The call-only and stat-map overloads inspect nothing and return
 * NEUTRAL, and validate accepts any arguments.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * Test to check if results is empty
 *
 */
public final class EmptyBehavior implements Behavior<BehaviorActor> {

    @Override
    public final int execute(BehaviorActor actor, Call call) {
        return Status.NEUTRAL;
    }

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> actions) {
        return actions.isEmpty() ? Status.SUCCESS : Status.FAILURE;
    }


    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> currentStats) {
        return Status.NEUTRAL;
    }


    @Override
    public final void validate(String[] args, ValidationContext context) {
        // NO-OP
    }
}
