/*
 * Completes a Game Center link after an interactive sign-in by requesting the social user info for
 * the tapped account, which is reported to the link dialog's refreshCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.GameHolder;

final class GameCenterLinkCallback implements SignInCallback {

    private GameCenterClickListener parent;
    private SocialService gameCenter;

    GameCenterLinkCallback(GameCenterClickListener parent, SocialService gc) {
        this.parent = parent;
        this.gameCenter = gc;
    }

    @Override
    public void onSignIn(boolean success) {
        // A failed sign-in is dropped silently here.
        if (success) {
            GameHolder.game.requestSocialUserInfo(gameCenter, parent.accountDialog.refreshCallback, parent.user.info.userID);
        }
    }

}
