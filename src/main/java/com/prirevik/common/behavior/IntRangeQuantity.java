/*
 * Resolves a quantity from an inclusive integer range, stored as min and span, where span is max
 * minus min plus one. A MaxQuantity or MinQuantity param whose key for the subject is the string
 * true pins the result to one end of the range. MaxQuantity is checked first.
 */
package com.prirevik.common.behavior;

/**
 * Quantity factor over an integer range, honoring the MaxQuantity and MinQuantity params.
 */
final class IntRangeQuantity extends QuantityFactor {
    private int min, span;
    
    IntRangeQuantity(int min, int max) {
        if (max < min) {
            throw new BacktrackException("Quantity ranges need to be low to high. Not high to low.");
        }

        this.min = min;
        // Example: min 2 and max 5 give span 4, so nextInt(span) + min yields 2 to 5.
        this.span = max + 1 - min;
    }
    
    @Override
    final float resolve(ExecutionContext<?> ex) {
        NameSetFilter param = ex.scope.findParam("MaxQuantity");
        if (param != null && Boolean.TRUE.toString().equals(param.keyOf(ex.subject))) {
            return (min + span - 1);
        }
        
        param = ex.scope.findParam("MinQuantity");
        if (param != null && Boolean.TRUE.toString().equals(param.keyOf(ex.subject))) {
            return min;
        }

        return ex.random.nextInt(span) + min;
    }

    @Override
    final float lowerBound(ExecutionContext<?> ex) {
        // Only MaxQuantity can raise the lower bound, to max; upperBound below mirrors this with
        // MinQuantity.
        NameSetFilter param = ex.scope.findParam("MaxQuantity");
        if (param != null && Boolean.TRUE.toString().equals(param.keyOf(ex.subject))) {
            return (min + span - 1);
        }
        return min;
    }

    @Override
    final float upperBound(ExecutionContext<?> ex) {
        NameSetFilter param = ex.scope.findParam("MinQuantity");
        if (param != null && Boolean.TRUE.toString().equals(param.keyOf(ex.subject))) {
            return min;
        }
        return min + span - 1;
    }
}
