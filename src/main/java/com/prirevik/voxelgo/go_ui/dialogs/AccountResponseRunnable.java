/*
 * Runs on the render thread to store a fetched account list on the screen and rebuild its rows.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ExistingUserInfos;

final class AccountResponseRunnable implements Runnable {

    private AccountResponseListener listener;
    private ExistingUserInfos response;

    AccountResponseRunnable(AccountResponseListener listener, ExistingUserInfos response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        listener.screen.response = response;
        // NOTICE or HINT mode ends once accounts arrive, so later back presses no longer restart
        // the game.
        listener.screen.accountType = AccountType.DEFAULT;
        listener.screen.onShowContent();
    }
}
