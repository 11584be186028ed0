/*
 * Posted on the accounts screen's first show in NOTICE mode; opens a one-button dialog with the
 * accounts notice text, and back presses in that mode restart the game.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ShowAccountsNoticeRunnable implements Runnable {
    
    ShowAccountsNoticeRunnable(ManageAccountsScreen screen) {
        //no-op
    }

    @Override
    public void run() {
        new OneButtonDialog(AboutLabels.accountsPromptTitle.toString(), true).setText(AboutLabels.accountsNoticeText).setButtonText(AboutLabels.accountsPromptButton)
                                                                          .resetAll();
    }
}
