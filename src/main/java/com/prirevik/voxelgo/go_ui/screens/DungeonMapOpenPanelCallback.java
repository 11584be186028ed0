/*
 * Tween callback that opens a chest reward panel for one dungeon object. The panel is built from
 * the screen's current dungeonState and the target, and interaction is switched off first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.go_ui.dialogs.ChestRewardPanel;

final class DungeonMapOpenPanelCallback implements TweenCallback {
    private DungeonMapScreen screen;
    private DungeonObject target;

    DungeonMapOpenPanelCallback(DungeonMapScreen screen, DungeonObject target) {
        this.screen = screen;
        this.target = target;
    }

    @Override
    public final void onEvent(int result, BaseTween<?> source) {
        this.screen.setInteractive(false);
        // showRewards receives the screen before show() is called, so the panel gets the screen
        // before it is displayed.
        ChestRewardPanel panel = new ChestRewardPanel(this.screen.dungeonState, this.target);
        panel.showRewards(this.screen);
        panel.show();
    }
}
