/*
 * Call predicate that accepts every action: evaluate returns SUCCESS whatever the subject, call or
 * parameter, and validate accepts any arguments.
 */
package com.prirevik.common.behavior;

public final class AlwaysPredicate implements CallPredicate<BehaviorActor> {

    @Override
    public final int evaluate(BehaviorActor subject, Call call, int firstParam, BehaviorAction action) {
        return Status.SUCCESS;
    }

    @Override
    public final void validate(String[] args, int firstParam, ValidationContext context) {
        // NO-OP
    }
}
