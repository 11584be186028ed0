package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Continue button: same exit as back press.
 */
final class VictoryContinueListener extends ClickTapListener {

    private VictoryScreen screen;

    VictoryContinueListener(VictoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        this.screen.finishScreen();
    }
}
