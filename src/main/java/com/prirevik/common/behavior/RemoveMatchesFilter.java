package com.prirevik.common.behavior;

import java.util.List;

/**
 * An action filter that removes the actions matching a predicate (or not matching it, when inverted).
 * 
 * m1,m2,m3 Names to match, remaining actions are used.
 *
 */
public final class RemoveMatchesFilter extends PredicateBehavior<BehaviorActor> {

    @Override
    protected final int runPredicate(BehaviorActor actor, Call call, List<BehaviorAction> actionList, CallPredicate<? super BehaviorActor> predicate,
            int firstParam, boolean invert) {

        int targetResult = (invert) ? Status.FAILURE : Status.SUCCESS;

        for (int i = 0; i < actionList.size(); i++) {
            if (predicate.evaluate(actor, call, firstParam, actionList.get(i)) == targetResult) {
                actionList.remove(i);
                // Steps back after a removal so the element shifted into slot i is not skipped.
                i--;
            }
        }
        // Edits the list in place and gives no verdict of its own.
        return Status.NEUTRAL;
    }
}
