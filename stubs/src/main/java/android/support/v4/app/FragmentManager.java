// Stand-in for the Android support library v4 (not on Maven Central): hands on to the platform.
package android.support.v4.app;

/**
 * Stand-in for the Android support library's FragmentManager (not served by Maven Central): hands
 * each call on to the platform's.
 */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        android.app.Fragment fragment = manager.findFragmentById(id);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    public void popBackStack() {
        manager.popBackStack();
    }
}
