/*
 * Adapts a Runnable to a tween callback. It runs the Runnable on every event the callback
 * receives, whatever the event id or source.
 */
package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RunnableCallback implements TweenCallback {
    private Runnable runnable;

    RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onEvent(int actionId, BaseTween<?> source) {
        runnable.run();
    }
}
