/*
 * Completion handler for a Game Center sign-in started from the panel. On success it requests
 * social user info for the current player's user ID. A failed sign-in is ignored.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.SocialService;

final class GameCenterSignInCallback implements SignInCallback {

    /**
     * The Game Center service the listener signed in with.
     */
    private SocialService account;

    GameCenterSignInCallback(GameCenterSignInListener listener, SocialService account) {
        this.account = account;
    }

    @Override
    public final void onSignIn(boolean success) {
        if (success)
            com.prirevik.voxelgo.GameHolder.game.requestSocialUserInfo(account, null, com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());
    }
}
