/*
 * Orders boxed Long values from smallest to largest, which nextResetInList relies on when sorting
 * reset times.
 */
package com.prirevik.voxelgo.localization;

import java.util.Comparator;

final class AscendingLongComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // A non-Long element throws ClassCastException, and a null element throws on unboxing.
        Long firstValue = (Long)first;
        Long secondValue = (Long)second;
        return Long.compare(firstValue.longValue(), secondValue.longValue());
    }
}
