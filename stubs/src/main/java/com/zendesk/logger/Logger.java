// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.logger;

import android.util.Log;

import java.util.Locale;

/**
 * The client's log, on Android's. Messages may carry String.format arguments.
 */
public final class Logger {

    private Logger() {
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
