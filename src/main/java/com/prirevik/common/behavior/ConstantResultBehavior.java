package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * Every entry point returns Status.FALSE, whatever the call or subject.
 */
final class ConstantResultBehavior extends LegacyBehavior<Actor2> {

    public ConstantResultBehavior() {
        super(0);
    }

    @Override
    protected final int resultWithMap(Call parms, Map<String, Stat> parseTo) {
        return Status.FALSE;
    }

    @Override
    protected final int resultWithList(Call parms, List<Action2> parseTo) {
        return Status.FALSE;
    }

    @Override
    protected final int defaultResult() {
        return Status.FALSE;
    }

}
