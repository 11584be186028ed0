// Stand-in for the keyboard visibility library (not on Maven Central), shipped names.
package d.b.a.a;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stand-in for the keyboard visibility library (not served by Maven Central, shipped under these names): watches the activity's content view and reports a change whenever the visible part of
 * the window shrinks by more than 15% (the keyboard is up) or grows back.
 */
public final class a_2 {
    private a_2() {
    }

    /** setEventListener */
    public static void a(Activity activity, final c_2 listener) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasOpen;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                boolean open = height > 0 && height - visible.height() > height * 0.15f;
                if (open != wasOpen) {
                    wasOpen = open;
                    listener.onVisibilityChanged(open);
                }
            }
        });
    }
}
