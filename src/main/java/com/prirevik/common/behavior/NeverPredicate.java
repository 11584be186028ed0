/*
 * Call predicate that rejects every action: evaluate returns FAILURE in all cases, and validate
 * accepts any arguments.
 */
package com.prirevik.common.behavior;

public final class NeverPredicate implements CallPredicate<BehaviorActor> {

    @Override
    public final int evaluate(BehaviorActor subject, Call call, int firstParam, BehaviorAction action) {
        return Status.FAILURE;
    }


    @Override
    public final void validate(String[] args, int firstParam, ValidationContext context) {
        // NO-OP
    }
}
