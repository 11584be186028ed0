package com.prirevik.voxelgo.go_ui;

/**
 * Runs after the close animation to remove the window from the stage.
 */
final class WindowClosedRunnable implements Runnable {
    private final ModalWindow window;

    WindowClosedRunnable(ModalWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        window.removeFromStage();
    }
}
