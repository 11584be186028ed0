package com.prirevik.common.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands out commons-logging loggers named after the class that asks for one.
 */
public final class CallerLogFactory {
    private CallerLogFactory() {
    }

    /** Returns the logger of the calling class. */
    public static Log getLog() {
        return logOfCaller();
    }

    /** The logger of the class that called the public method that calls this one. */
    private static Log logOfCaller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String caller = stack.length > 2 ? stack[2].getClassName() : CallerLogFactory.class.getName();
        return LogFactory.getLog(caller);
    }
}
