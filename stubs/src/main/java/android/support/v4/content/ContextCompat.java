// Stand-in for the Android support library v4 (not on Maven Central): hands on to the platform.
package android.support.v4.content;

import android.content.Context;

/** Stand-in for the Android support library (android.support.v4, not served by Maven Central): hands each call on to the platform class that does the same. */
public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
