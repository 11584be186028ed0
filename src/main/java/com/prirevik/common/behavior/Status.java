package com.prirevik.common.behavior;

/**
 * Result codes of behaviors, predicates and conditions. Only FAILURE makes a drop table row
 * backtrack; the other codes other than SUCCESS let a row through without a verdict.
 */
public final class Status {
    public static final int FAILURE = 0;
    public static final int SUCCESS = 1;
    /** No verdict: the check does not apply here. */
    public static final int NEUTRAL = 2;
    /** The named behavior is missing, or its Try limit is used up. */
    public static final int ERROR = 3;
    /** The check gave up on bad arguments before touching its input. */
    public static final int STOP = 4;
    /** The behavior has no form for this kind of input. */
    public static final int UNSUPPORTED = 5;

    private Status() {
    }

    public static int fromBoolean(boolean value) {
        return value ? SUCCESS : FAILURE;
    }
}
