package com.prirevik.common.behavior;

import java.util.List;

/**
 * Passes as soon as an action gets the target predicate result (PASS, or FAIL when inverted); fails otherwise.
 *
 */
public final class FirstMatchFilter extends PredicateBehavior<BehaviorActor> {
    @Override
    protected final int runPredicate(BehaviorActor actor, Call call, List<BehaviorAction> actionList, CallPredicate<? super BehaviorActor> predicate,
            int firstParam, boolean invert) {
        // Stops at the first hit; an empty list fails because nothing can reach the target result.
        int targetResult = (invert) ? Status.FAILURE : Status.SUCCESS;
        for (int i = 0; i < actionList.size(); i++) {
            if (predicate.evaluate(actor, call, firstParam, actionList.get(i)) == targetResult) {
                return Status.SUCCESS;
            }
        }
        return Status.FAILURE;
    }
}
