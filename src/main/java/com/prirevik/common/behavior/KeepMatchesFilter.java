package com.prirevik.common.behavior;

import java.util.List;

/**
 * An action filter that keeps only the actions matching a predicate (or not matching it, when inverted).
 * 
 * m1,m2,m3 Names to match, remaining actions are used.
 *
 */
public final class KeepMatchesFilter extends PredicateBehavior<BehaviorActor> {

    @Override
    protected final int runPredicate(BehaviorActor actor, Call call, List<BehaviorAction> actionList, CallPredicate<? super BehaviorActor> predicate,
            int firstParam, boolean invert) {

        // The target is the opposite result, so this removes the actions that fail the predicate
        // (or pass it, when inverted).
        int targetResult = (invert) ? Status.SUCCESS : Status.FAILURE;
        for (int i = 0; i < actionList.size(); i++) {
            if (predicate.evaluate(actor, call, firstParam, actionList.get(i)) == targetResult) {
                actionList.remove(i);
                // Steps back after a removal so the element shifted into slot i is not skipped.
                i--;
            }
        }
        return Status.NEUTRAL;
    }
}
