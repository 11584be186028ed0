// Stand-in for the Android support library v4 (not on Maven Central): hands on to the platform.
package android.support.v4.app;

/**
 * Stand-in for the Android support library's FragmentTransaction (not served by Maven Central):
 * hands each call on to the platform's.
 */
public class FragmentTransaction {
    public static final int TRANSIT_NONE = android.app.FragmentTransaction.TRANSIT_NONE;

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction setTransition(int transit) {
        transaction.setTransition(transit);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
