package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * A special behavior, used to compose an internal {@link CallPredicate} looked up by name.
 * A leading '!' on the name negates the predicate.
 *
 * @param <C> the type of actor this predicate evaluates.
 */
public abstract class PredicateBehavior<C extends BehaviorActor> implements Behavior<C> {
    /**
     * Returns {@link Status#FAILURE} no matter what.
     */
    @Override
    public final int execute(C subject, Call call) {
        // Only execute does work here; evaluating or collecting stats on a predicate behavior
        // always fails.
        return Status.FAILURE;
    }

    /**
     * Performs an internal string lookup to evaluate the input.
     */
    @Override
    public final int execute(C subject, Call call, List<BehaviorAction> used) {
        final String[] data = call.getArgs();
        if (data.length == 0) {
            // With assertions enabled a missing argument throws AssertionError; otherwise the call
            // just fails.
            assert false;
            return Status.FAILURE;
        }
        final String arg = data[0];
        
        final boolean negate = (arg.charAt(0) == '!');
        final String name;
        if (negate) {
            // Only the negated form is trimmed: "! alive" looks up "alive", while " alive" is
            // looked up with its space.
            name = arg.substring(1).trim();
        } else {
            name = arg;
        }
        final CallPredicate<? super C> pred = call.getRegistry().<C>findFilter(name);
        if (pred == null) {
            assert false;
            return Status.FAILURE;
        }
        
        // The predicate's own arguments follow its name, so they start at index 1.
        return runPredicate(subject, call, used, pred, 1, negate);
    }

    /**
     * Returns {@link Status#FAILURE} no matter what.
     */
    @Override
    public final int execute(C subject, Call call, Map<String, Stat> output) {
        return Status.FAILURE;
    }
    
    /**
     * Runs the predicate.
     */
    protected abstract int runPredicate(C subject, Call call, List<BehaviorAction> used, CallPredicate<? super C> pred, int offset, boolean negate);

    /**
     * Validates that a check is given, then validates the inner predicate.
     */
    @Override
    public final void validate(String[] parsedInput, ValidationContext context) {
        if (parsedInput.length == 0) {
            context.reportError(getClass().getSimpleName() + " needs a check to perform.");
        } else {
            final String arg = parsedInput[0];
            final String name;
            // This strips '!' the same way execute does, so validation checks the same name that
            // runtime will look up.
            if (arg.charAt(0) == '!') {
                name = arg.substring(1).trim();
            } else {
                name = arg;
            }
            final CallPredicate<?> predicate = context.getScope().findFilter(name);
            if (predicate == null) {
                context.reportError("Predicate " + name + " not found in " + context.getScope().getClass().getSimpleName() + " for behavior " + getClass().getSimpleName());
            } else {
                // As in execute, the predicate validates its arguments starting after its name, at
                // index 1.
                predicate.validate(parsedInput, 1, context);
            }
        }
    }
}
