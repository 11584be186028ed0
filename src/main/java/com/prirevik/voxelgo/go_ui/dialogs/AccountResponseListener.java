/*
 * Handles the reply to one GetExistingUsers request: it hands the ExistingUserInfos to its screen
 * on the render thread, then removes its own registration from the request.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;
import com.prirevik.voxelgo.network.messages.GetExistingUsers;

final class AccountResponseListener implements MessageListener {

    /**
     * Package-private so AccountResponseRunnable can reach the screen.
     */
    final ManageAccountsScreen screen;
    private GetExistingUsers request;

    AccountResponseListener(ManageAccountsScreen screen, GetExistingUsers request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public void onReceive(final Connection conn, final Message msg) {
        // The cast holds because requestAccounts registers this listener only for
        // ExistingUserInfos.
        ExistingUserInfos response = (ExistingUserInfos) msg;
        Gdx.app.postRunnable(new AccountResponseRunnable(this, response));
        request.removeResponseListener(response.getClass());
    }

}
