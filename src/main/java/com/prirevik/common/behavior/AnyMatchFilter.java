package com.prirevik.common.behavior;

import java.util.List;

/**
 * Fails as soon as an action gets the rejected predicate result (FAIL, or PASS when inverted); passes otherwise.
 *
 */
public final class AnyMatchFilter extends PredicateBehavior<BehaviorActor> {
    @Override
    protected final int runPredicate(BehaviorActor actor, Call call, List<BehaviorAction> actionList, CallPredicate<? super BehaviorActor> predicate,
            int firstParam, boolean invert) {
        // Not inverted, this passes only when no action fails the predicate; an empty list passes.
        int targetResult = (invert) ? Status.SUCCESS : Status.FAILURE;
        for (int i = 0; i < actionList.size(); i++) {
            if (predicate.evaluate(actor, call, firstParam, actionList.get(i)) == targetResult) {
                return Status.FAILURE;
            }
        }
        return Status.SUCCESS;
    }
}
