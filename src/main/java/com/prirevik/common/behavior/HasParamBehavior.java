/*
 * Succeeds when any action already collected in the result list has an attribute named by the
 * first argument. The map path always returns FAILURE. validate adds an error when no argument is
 * given.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

final class HasParamBehavior extends LegacyBehavior<BehaviorActor> {

    public HasParamBehavior() {
        super(1);
    }

    @Override
    protected final int resultWithMap(Call call, Map<String, Stat> parseTo) {
        return Status.FAILURE;
    }

    @Override
    protected final int resultWithList(Call parms, List<BehaviorAction> results) {
        String name = parms.getArgs()[0];
        for (BehaviorAction action : results) {
            // Returns on the first matching action, so an empty list gives FAILURE.
            if (null != action.getAttribute(name)) return Status.SUCCESS;
        }
        return Status.FAILURE;
    }

    @Override
    public final void validate(String[] params, ValidationContext context) {
        super.validate(params, context);
        if (params.length <= 0) {
            context.reportError(
                    "HasParam needs at least 1 paramter. The 1st paramter is the name of the Param that it is checking.");
        }
    }
}
