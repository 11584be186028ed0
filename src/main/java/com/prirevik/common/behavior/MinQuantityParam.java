package com.prirevik.common.behavior;

/**
 * Parameter that can be used to force probabilistic behaviors to pick the extremes.
 * 
 * If an actor has MinQuantity=TRUE, then probabilistic behaviors should pick the smallest quantity
 * that is valid.
 */
public final class MinQuantityParam extends NameSetFilter {
    @Override
    public final String keyOf(Object cla$$) {
        // Always FALSE for every subject, so this filter by itself never forces the smallest
        // quantity.
        return Boolean.FALSE.toString();
    }

    public MinQuantityParam() {
        super(ParamType.BOOLEAN);
    }
}
