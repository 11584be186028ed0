package com.prirevik.common.behavior;

/**
 * Amount by which the value of a matched result is to be multiplied. There are different classes of
 * quantity factor with different criteria for how they are interpreted.
 */
abstract class QuantityFactor {
    /**
     * Singular/identity, meaning the match should pass through unchanged.
     */
    static final QuantityFactor IDENTITY = new FloatConstant(1.0f);

    /**
     * Resolve the value of this factor. In a {@link IntRangeQuantity} this is an integer
     * picked from the range.
     */
    abstract float resolve(ExecutionContext<?> ex);

    /**
     * Return an inclusive lower bound for resolving this quantity.
     */
    abstract float lowerBound(ExecutionContext<?> ex);

    /**
     * Return an inclusive upper bound for resolving this quantity.
     */
    abstract float upperBound(ExecutionContext<?> ex);

}
