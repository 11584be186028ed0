// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells a debug build from a release build.
 */
public final class StageDetectionUtil {
    private StageDetectionUtil() {
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
