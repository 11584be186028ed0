package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Tapping Continue closes the victory screen, which reports the battle outcome to the crypt tab.
 */
final class VictoryContinueListener extends ClickTapListener {
    private CryptVictoryScreen screen;

    VictoryContinueListener(final CryptVictoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(final InputEvent event) {
        this.screen.close();
    }
}
