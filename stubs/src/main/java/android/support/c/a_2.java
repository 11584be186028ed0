// Stand-in for the multidex support library (not on Maven Central), under its shipped names.
package android.support.c;

import android.content.Context;
import android.support.multidex.MultiDex;

/** Stand-in for the multidex support library under its shipped name: MultiDex.install. */
public final class a_2 {
    private a_2() {
    }

    public static void a(Context context) {
        MultiDex.install(context);
    }
}
