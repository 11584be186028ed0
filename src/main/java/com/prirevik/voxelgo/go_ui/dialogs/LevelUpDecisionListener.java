package com.prirevik.voxelgo.go_ui.dialogs;

import android.support.a.a_2;

/**
 * Opens account management only on confirm; other buttons do nothing here.
 */
final class LevelUpDecisionListener implements DecisionCallback {

    LevelUpDecisionListener(VipLevelUpScreen screen) {}

    @Override
    public final void onDecision(int buttonIndex) {
        if (buttonIndex == DecisionResult.CONFIRM) {
            a_2.a.getScreenManager().showScreen(new ManageAccountsScreen());
        }
    }
}
