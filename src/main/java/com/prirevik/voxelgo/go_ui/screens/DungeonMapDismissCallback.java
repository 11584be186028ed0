/*
 * Tween callback that resets the dungeon map by clearing the path overlay, then the current
 * selection, and finally calling setInteractive(false) on the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DungeonMapDismissCallback implements TweenCallback {
    private DungeonMapScreen screen;

    DungeonMapDismissCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int result, BaseTween<?> source) {
        this.screen.pathOverlay.clear();
        this.screen.clearSelection();
        this.screen.setInteractive(false);
    }
}
