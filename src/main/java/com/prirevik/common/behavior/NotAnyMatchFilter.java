/*
 * Predicate behavior that fails as soon as any action gets the target result (SUCCESS, or FAILURE
 * when inverted) and otherwise succeeds, including on an empty list. The action list is left
 * unchanged.
 */
package com.prirevik.common.behavior;

import java.util.List;

public final class NotAnyMatchFilter extends PredicateBehavior<BehaviorActor> {

    @Override
    protected final int runPredicate(BehaviorActor actor, Call call, List<BehaviorAction> actionList, CallPredicate<? super BehaviorActor> predicate,
            int firstParam, boolean invert) {

        int targetResult = (invert) ? Status.FAILURE : Status.SUCCESS;

        for (int i = 0; i < actionList.size(); i++) {
            if (predicate.evaluate(actor, call, firstParam, actionList.get(i)) == targetResult) { return Status.FAILURE; }
        }
        return Status.SUCCESS;
    }
}
