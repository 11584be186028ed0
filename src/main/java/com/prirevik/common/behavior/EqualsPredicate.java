/*
 * Passes an action whose name exactly equals the call argument at firstParam, case-sensitive.
 * Validation requires one match string from firstParam and passes any extras to markUsed.
 */
package com.prirevik.common.behavior;

public final class EqualsPredicate implements CallPredicate<BehaviorActor> {
    @Override
    public final int evaluate(BehaviorActor subject, Call call, int firstParam, BehaviorAction action) {
        String match = call.getArgs()[firstParam];
        // match is the receiver, so an action with a null name gives FAILURE rather than throwing.
        return Status.fromBoolean(match.equals(action.getName()));        
    }
    
    @Override
    public final void validate(String[] args, int firstParam, ValidationContext context) {
        // Counts the arguments from firstParam on; exactly one match string is expected.
        int paramCt = args.length - firstParam;
        if (paramCt == 0) {
            context.reportError("No string to check against in Equals predicate");
        } else if (paramCt > 1) {
            context.markUsed("Extra parameters in Equals predicate");
        }
    }
}
