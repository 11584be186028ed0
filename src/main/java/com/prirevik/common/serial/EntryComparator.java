/*
 * Sorts map entries by their values' natural order; when descending, the sign of compareTo is
 * flipped, so larger values come first, for example 5 before 3.
 */
package com.prirevik.common.serial;

import java.util.Comparator;
import java.util.Map;

/** Orders map entries by value, highest first when descending. */
final class EntryComparator<K, V extends Comparable<V>> implements Comparator<Map.Entry<K, V>> {
    private final boolean descending;

    EntryComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(Map.Entry<K, V> a, Map.Entry<K, V> b) {
        // An entry whose value is null throws NullPointerException when it is the first argument.
        int order = a.getValue().compareTo(b.getValue());
        return descending ? -order : order;
    }
}
