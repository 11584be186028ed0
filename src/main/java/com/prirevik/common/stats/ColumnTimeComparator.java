/*
 * Sorts TimedGeneralStats columns; the constructor's table argument is not stored.
 */
package com.prirevik.common.stats;

import java.util.Comparator;

/**
 * Orders timed columns from the newest timestamp to the oldest.
 */
final class ColumnTimeComparator implements Comparator<Object> {
    ColumnTimeComparator(TimedGeneralStats table) {
    }

    public final int compare(Object o1, Object o2) {
        TimedColumn<?> tc1 = (TimedColumn<?>) o1;
        TimedColumn<?> tc2 = (TimedColumn<?>) o2;
        
        // Only the sign is returned, since casting a long difference to int could overflow; a
        // newer tc2 gives 1.
        long val = tc2.timestamp - tc1.timestamp;
        if (val > 0L) {
            return 1;
        }
        return (val < 0L) ? -1 : 0;
    }
}
