// Stand-in for the offerwall SDK's video player (not on Maven Central).
package com.fyber.utils;

import android.util.Log;

/** The SDK's log, on Android's. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
