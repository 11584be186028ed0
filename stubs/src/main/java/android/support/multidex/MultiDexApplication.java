// Stand-in for the multidex support library (not on Maven Central).
package android.support.multidex;

import android.app.Application;
import android.content.Context;

/** Stand-in for the multidex support library (not served by Maven Central): the platform loads every dex file itself, so nothing is left to install. */
public class MultiDexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
