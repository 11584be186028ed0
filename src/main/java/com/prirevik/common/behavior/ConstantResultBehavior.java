/*
 * Overrides each of the three LegacyBehavior result hooks with a fixed FAILURE. It never reads the
 * Call or the map or list it is given, so any condition built on it fails.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * Every entry point returns Status.FAILURE, whatever the call or subject.
 */
final class ConstantResultBehavior extends LegacyBehavior<BehaviorActor> {

    public ConstantResultBehavior() {
        super(0);
    }

    @Override
    protected final int resultWithMap(Call parms, Map<String, Stat> parseTo) {
        return Status.FAILURE;
    }

    @Override
    protected final int resultWithList(Call parms, List<BehaviorAction> parseTo) {
        return Status.FAILURE;
    }

    @Override
    protected final int defaultResult() {
        return Status.FAILURE;
    }

}
