package com.prirevik.common.behavior;

/**
 * Gives a random value between a lower and an upper bound (both values could roll).
 */
final class RangeQuantity extends QuantityFactor {
    /**
     * The start point for the range. The start of the inclusive range.
     */
    private float minValue;

    /**
     * The size of the range. Never negative.
     */
    private float range;

    /**
     * @param min is an inclusive lower bound for the roll.
     * @param max is an inclusive upper bound for the roll.
     */
    RangeQuantity(float min, float max) {
        // Equal bounds are allowed and give a range of 0. For example, 2 to 5 stores a minimum of
        // 2 and a range of 3.
        if (max < min) {
            throw new BacktrackException("Quantity ranges need to be low to high. Not high to low.");
        }
        this.minValue = min;
        this.range = max - min;
    }

    @Override
    final float resolve(ExecutionContext<?> context) {
        NameSetFilter minField = context.scope.findParam("MaxQuantity");
        final float result;
        // MaxQuantity is checked first, so when both flags are "true" the upper bound is used. The
        // match is exact and case-sensitive.
        if (minField != null && Boolean.TRUE.toString().equals(minField.keyOf(context.subject))) {
            // If roll max is set, always give the upper bound.
            result = this.minValue + this.range;
        } else {
            minField = context.scope.findParam("MinQuantity");
            if (minField != null && Boolean.TRUE.toString().equals(minField.keyOf(context.subject))) {
                // If roll min is set, always give the lower bound.
                result = this.minValue;
            } else {
                // If neither is set, roll within the range.
                result = context.random.nextFloat() * this.range + this.minValue;
            }
        }
        // Without either flag, for 2 to 5 this is 2 + 3 × nextFloat().
        return result;
    }

    @Override
    final float lowerBound(ExecutionContext<?> context) {
        // Only MaxQuantity moves the lower bound.
        NameSetFilter minField = context.scope.findParam("MaxQuantity");
        if (minField != null && Boolean.TRUE.toString().equals(minField.keyOf(context.subject))) {
            // If roll max is set, then min is max.
            return this.minValue + this.range;
        }
        return this.minValue;
    }

    @Override
    final float upperBound(ExecutionContext<?> context) {
        // Only MinQuantity moves the upper bound.
        NameSetFilter minField = context.scope.findParam("MinQuantity");
        if (minField != null && Boolean.TRUE.toString().equals(minField.keyOf(context.subject))) {
            // If roll min is set, then max is min.
            return this.minValue;
        }
        return this.minValue + this.range;
    }
}
