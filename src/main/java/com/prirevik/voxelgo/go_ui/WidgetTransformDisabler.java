/*
 * Tween callback that turns off transform on its widget group only when the event id is 8. All
 * other event ids leave the group unchanged.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class WidgetTransformDisabler implements TweenCallback {
    private WidgetGroup group;

    WidgetTransformDisabler(WidgetGroup group) {
        this.group = group;
    }

    @Override
    public final void onEvent(int actionId, BaseTween<?> source) {
        if (actionId == 8) {
            this.group.setTransform(false);
        }
    }
}
