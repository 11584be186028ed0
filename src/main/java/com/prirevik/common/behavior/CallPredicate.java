package com.prirevik.common.behavior;

/**
 * A predicate that can be evaluated for a behavior tree call and validated ahead of runtime.
 *
 * @param <C> the type of actor this predicate evaluates.
 */
public interface CallPredicate<C extends BehaviorActor> {
    /**
     * Evaluates a given {@link Call}.
     *
     * @param subject The actor being evaluated
     * @param call The call to evaluate
     * @param nameIndex The current index in the call's arguments
     * @param prior The prior action, if this is in the middle of a call
     */
    public int evaluate(C subject, Call call, int nameIndex, BehaviorAction prior);

    /**
     * Checks that the arguments starting at index i are valid for this predicate.
     */
    void validate(String[] parsedInput, int i, ValidationContext context);
}
