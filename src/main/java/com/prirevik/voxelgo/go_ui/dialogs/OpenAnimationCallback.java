/*
 * Tween callback that makes a sliding panel's content visible; SlidingPanel.animateClose schedules
 * it 0.1 s into the 0.2 s slide-out.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;

final class OpenAnimationCallback implements TweenCallback {
    private SlidingPanel panel;

    OpenAnimationCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onEvent(int source, BaseTween<?> tween) {
        this.panel.setContentVisible(true);
    }
}
