/*
 * Passes an action whose name contains the call argument at firstParam as a case-sensitive
 * substring; for example, "Sword" matches "IronSword". Validation checks how many match strings
 * were given.
 */
package com.prirevik.common.behavior;

public class ContainsPredicate implements CallPredicate<BehaviorActor> {
    public ContainsPredicate() {
    }

    @Override
    public final int evaluate(BehaviorActor subject, Call call, int firstParam, BehaviorAction action) {
        // Only this one argument is read; any later arguments are ignored.
        String match = call.getArgs()[firstParam];
        return Status.fromBoolean(action.getName().contains(match));

    }

    @Override
    public final void validate(String[] args, int firstParam, ValidationContext context) {
        // Counts the arguments from firstParam on; exactly one match string is expected.
        int paramCt = args.length - firstParam;
        // Zero is an error because evaluate reads args[firstParam]. Extra strings are only passed
        // to markUsed, since evaluate never reads them.
        if (paramCt == 0) {
            context.reportError("No string to check against in Contains predicate");
        } else if (paramCt > 1) {
            context.markUsed("Extra parameters in Contains predicate");
        }        
    }

}
