// Stand-in for the Android support library v4 (not on Maven Central): hands on to the platform.
package android.support.v4.app;

/**
 * Stand-in for the Android support library's Fragment (not served by Maven Central): the
 * platform's Fragment, which does the same.
 */
public class Fragment extends android.app.Fragment {
}
