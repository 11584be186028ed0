/*
 * Tap handler for the stop-autoplay button that turns off the global autoRetry flag and then
 * leaves the victory screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class AutoplayDisableListener extends ClickTapListener {

    private VictoryScreen screen;

    AutoplayDisableListener(VictoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Cleared before finishing, so a pending AutoplayContinueTask finds the flag false and
        // does not finish the screen a second time.
        com.prirevik.voxelgo.GameHolder.game.autoRetry = false;
        this.screen.finishScreen();
    }
}
