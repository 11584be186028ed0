/*
 * Defeat popup for an expedition battle that offers no close button and ignores the back key, so
 * the player has to pick a choice. Its info tap opens the battle's detailed stats.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

final class ExpeditionPopup extends DecisionDialog {

    final ExpeditionBattleScreen battleScreen;

    ExpeditionPopup(ExpeditionBattleScreen battleScreen, CharSequence message, boolean duplicateButtons) {
        super(message, true);
        this.battleScreen = battleScreen;
    }

    @Override
    protected boolean hasCloseButton() {
        return false;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected ClickTapListener getInfoListener() {
        return new ExpeditionPopupClickListener(this);
    }

}
