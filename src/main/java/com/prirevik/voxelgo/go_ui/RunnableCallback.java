package com.prirevik.voxelgo.go_ui;

import tween.core.EventListener2;

/**
 * Tween listener that runs the wrapped Runnable on every action, whatever its id.
 */
final class RunnableCallback implements EventListener2 {
    private Runnable runnable;

    RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAction(int actionId) {
        runnable.run();
    }
}
