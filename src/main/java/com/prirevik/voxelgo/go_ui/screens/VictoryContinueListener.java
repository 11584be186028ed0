package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Continue button: same exit as back press. On the crypt's victory screen,
 * tapping Continue closes it, which reports the battle outcome to the crypt tab.
 */
final class VictoryContinueListener extends ClickTapListener {

    private VictoryScreen screen;
    private CryptVictoryScreen cryptScreen;

    VictoryContinueListener(VictoryScreen screen) {
        this.screen = screen;
    }

    VictoryContinueListener(final CryptVictoryScreen screen) {
        this.cryptScreen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        if (this.cryptScreen != null) {
            this.cryptScreen.close();
            return;
        }
        this.screen.finishScreen();
    }
}
