// Stand-in for the keyboard visibility library (not on Maven Central), shipped names.
package d.b.a.a;

/** Stand-in for the keyboard visibility library (not served by Maven Central, shipped under these names): told when the soft keyboard shows or hides. */
public interface c_2 {
    void onVisibilityChanged(boolean visible);
}
