/*
 * Final step of the ErrorWindow auto-close sequence: it detaches the tap listener from the
 * window's stage, then closes the window.
 */
package com.prirevik.voxelgo.go_ui;

final class WindowDismissRunnable implements Runnable {
    private ErrorWindow window;

    WindowDismissRunnable(ErrorWindow newWindow) {
        window = newWindow;
    }

    @Override
    public final void run() {
        window.getStage().removeListener(window.closeListener);
        window.close();
    }
}
