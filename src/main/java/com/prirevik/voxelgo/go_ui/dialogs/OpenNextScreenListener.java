/*
 * Tap handler that VictoryRewardDialog returns as its info listener: a tap opens a
 * PostBattleDetailsScreen built from the dialog's parentScreen, which is read at tap time rather
 * than at construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.PostBattleDetailsScreen;
import com.prirevik.voxelgo.GameHolder;

final class OpenNextScreenListener extends ClickTapListener {
    private VictoryRewardDialog dialog;

    OpenNextScreenListener(VictoryRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getScreenManager().showScreen(new PostBattleDetailsScreen(dialog.parentScreen));
    }
}
