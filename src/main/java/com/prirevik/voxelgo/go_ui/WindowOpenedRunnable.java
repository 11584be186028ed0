/*
 * Wraps a modal window so that running it calls the window's notifyShown, marking it as shown.
 */
package com.prirevik.voxelgo.go_ui;

final class WindowOpenedRunnable implements Runnable {
    private final ModalWindow window;

    WindowOpenedRunnable(ModalWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        window.notifyShown();
    }
}
