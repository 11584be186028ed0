package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

import tween.core.EventListener2;

final class WidgetTransformDisabler implements EventListener2 {
    private WidgetGroup group;

    WidgetTransformDisabler(WidgetGroup group) {
        this.group = group;
    }

    @Override
    public final void onAction(int actionId) {
        // Only action id 8 turns transform off; every other id is ignored.
        if (actionId == 8) {
            this.group.setTransform(false);
        }
    }
}
