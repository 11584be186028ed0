/*
 * Tween callback that removes a sliding panel from the stage; SlidingPanel.animateClose schedules
 * it 0.2 s after the slide-out starts, matching the slide's duration.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;

final class CloseAnimationCallback implements TweenCallback {
    private SlidingPanel panel;

    CloseAnimationCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onEvent(int source, BaseTween<?> tween) {
        this.panel.removeFromStage();
    }
}
