package com.prirevik.common.behavior;

/**
 * Thrown by a drop table row whose condition fails, so that the roll is retried. One instance is
 * reused per thread, so it carries no stack trace.
 */
final class BacktrackSignal extends Exception {
    private static final long serialVersionUID = 1L;

    BacktrackSignal() {
        super(null, null, false, false);
    }
}
