package com.prirevik.common.behavior;

/**
 * Kinds of row weight in a drop table, as read from the weight column.
 */
final class WeightKind {
    /** A plain integer weight. */
    static final int FIXED = 0;
    /** "auto": the total weight of the node that the row refers to. */
    static final int AUTO = 1;
    /** "dynamic": the number of results the row yields, worked out on each run. */
    static final int MATCH_COUNT = 2;

    private WeightKind() {
    }
}
