/*
 * Info-button handler for the crypt victory dialog: it opens a PostBattleDetailsScreen built from
 * the dialog's victoryInfo.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class VictoryExitListener extends ClickTapListener {
    private CryptVictoryScreen screen;

    VictoryExitListener(final CryptVictoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(final InputEvent event) {
        GameHolder.game.getScreenManager().showScreen(new PostBattleDetailsScreen(this.screen.victoryInfo));
    }
}
