// Stand-in for the multidex support library (not on Maven Central), under its shipped names.
package android.support.c;

import android.support.multidex.MultiDexApplication;

/** Stand-in for the multidex support library under its shipped name: the MultiDexApplication. */
public class d_2 extends MultiDexApplication {
}
