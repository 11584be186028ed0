/*
 * Completes a Google link after an interactive sign-in: on success it requests the social user
 * info for the tapped account through the dialog's refreshCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.GameHolder;

final class GoogleLinkCallback implements SignInCallback {

    private GoogleSignInClickListener parent;
    private SocialService signIn;

    GoogleLinkCallback(GoogleSignInClickListener parent, SocialService signIn) {
        this.parent = parent;
        this.signIn = signIn;
    }

    @Override
    public void onSignIn(boolean success) {
        if (success) {
            GameHolder.game.requestSocialUserInfo(signIn, parent.dialog.refreshCallback, parent.user.info.userID);
        } else {
            // Unlike the Game Center callback, a failed sign-in is reported to the player.
            AccountLinkDialog.showMessage("An error occurred while signing in");
        }
    }

}
