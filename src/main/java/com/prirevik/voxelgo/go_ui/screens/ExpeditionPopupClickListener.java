/*
 * Info tap handler for the expedition defeat popup: opens a PostBattleDetailsScreen built from the
 * battle record of the popup's battle screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import com.prirevik.voxelgo.go_ui.ClickTapListener;

import com.prirevik.voxelgo.GameHolder;

final class ExpeditionPopupClickListener extends ClickTapListener {
    private ExpeditionPopup popup;

    ExpeditionPopupClickListener(ExpeditionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onTap(InputEvent event) {
        GameHolder.game.getScreenManager().showScreen(new PostBattleDetailsScreen(this.popup.battleScreen.battleRecord));
    }
}
