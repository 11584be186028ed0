// Stand-in for the Android support library v4 (not on Maven Central): hands on to the platform.
package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the Android support library's FragmentActivity (not served by Maven Central): an
 * activity whose support fragment manager hands on to the platform's.
 */
public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
