package com.prirevik.common.behavior;

/**
 * Parameter that can be used to force probabilistic behaviors to pick the extremes.
 * 
 * If an actor has MaxQuantity=TRUE, then probabilistic behaviors should pick the largest quantity
 * that is valid.
 */
public final class MaxQuantityParam extends NameSetFilter {
    @Override
    public final String keyOf(Object cla$$) {
        // Always FALSE for every subject, so this filter by itself never forces the largest
        // quantity.
        return Boolean.FALSE.toString();
    }

    public MaxQuantityParam() {
        super(ParamType.BOOLEAN);
    }
}
