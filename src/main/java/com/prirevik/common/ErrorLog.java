package com.prirevik.common;

import com.prirevik.common.logging.CallerLogFactory;

import org.apache.commons.logging.Log;

/**
 * Reports errors that the game recovers from, to the error log.
 */
public final class ErrorLog {
    private static final Log LOG = CallerLogFactory.getLog();

    private ErrorLog() {
    }

    public static void report(Throwable error) {
        LOG.error(error.getMessage(), error);
    }

    public static void report(Throwable error, String message) {
        LOG.error(message, error);
    }
}
