/*
 * Posted on the accounts screen's first show in HINT mode; opens a one-button dialog with the
 * accounts hint text.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ShowAccountsHintRunnable implements Runnable {
    
    ShowAccountsHintRunnable(ManageAccountsScreen screen) {
        //no-op
    }

    @Override
    public void run() {
        new OneButtonDialog(AboutLabels.accountsPromptTitle.toString(), true).setText(AboutLabels.accountsHintText).setButtonText(AboutLabels.accountsPromptButton).resetAll();
    }
}
