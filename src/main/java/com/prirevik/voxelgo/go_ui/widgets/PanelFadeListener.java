/*
 * Tween callback that flashes a hero portrait, with an argument of 0.5, when the tween reports an
 * event.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Flashes the given {@link HeroPortrait} when the event fires.
 */
final class PanelFadeListener implements TweenCallback {

    private HeroPortrait panel;

    PanelFadeListener(FormationGrid grid, HeroPortrait panel) {
        this.panel = panel;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // type and source are not checked, so every event delivered here causes a flash.
        panel.flashSelected(0.5f);
    }
}
