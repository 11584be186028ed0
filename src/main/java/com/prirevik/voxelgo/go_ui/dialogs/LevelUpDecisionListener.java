/*
 * Handles the account prompt raised when the VIP level-up screen hides. It opens the account
 * management screen only when the confirm button was chosen; any other index does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

final class LevelUpDecisionListener implements DecisionCallback {

    LevelUpDecisionListener(VipLevelUpScreen screen) {}

    @Override
    public final void onDecision(int buttonIndex) {
        if (buttonIndex == DecisionResult.CONFIRM) {
            GameHolder.game.getScreenManager().showScreen(new ManageAccountsScreen());
        }
    }
}
