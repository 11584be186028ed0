/*
 * Tween callback that runs after a PressableStack's return tween and switches the stack's group
 * transform off again.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ReleaseCallback implements TweenCallback {
    private PressableStack stack;

    ReleaseCallback(PressableStack stack) {
        this.stack = stack;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // A new animated press that started in the meantime still needs the transform, so it is
        // left on.
        if (stack.pressed && stack.animated) {
            return;
        }
        stack.setTransform(false);
    }
}
