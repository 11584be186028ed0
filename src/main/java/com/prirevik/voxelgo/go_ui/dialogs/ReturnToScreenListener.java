/*
 * Opens a PostBattleDetailsScreen for the dialog's parentScreen when the dialog's info control is
 * tapped, through the app-wide screen manager.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.PostBattleDetailsScreen;

final class ReturnToScreenListener extends ClickTapListener
{
    private TournamentResult screen;

    ReturnToScreenListener(final TournamentResult screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onTap(final InputEvent event) {
        // The dialog is not closed here; the screen manager switches to the new screen directly.
        GameHolder.game.getScreenManager().showScreen(new PostBattleDetailsScreen(this.screen.parentScreen));
    }
}
