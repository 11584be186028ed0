/*
 * Toggles the Google link for one account from an AccountLinkDialog, with gamesControllerLinked
 * choosing between unlinking and linking. Unlike Game Center, unlinking needs no confirmation, and
 * once a Google service exists the dialog closes on every tap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.GameHolder;

/**
 * Listens to clicks on the Google sign-in button and either signs out and unlinks the account, or signs in and requests
 * the account info, as needed.
 */
final class GoogleSignInClickListener extends ClickTapListener {

    /**
     * Package-private so GoogleLinkCallback can reach the dialog's refreshCallback and the user
     * ID.
     */
    final AccountLinkDialog dialog;
    final UserInfoResponse user;

    GoogleSignInClickListener(AccountLinkDialog dialog, UserInfoResponse user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void onTap(InputEvent event) {
        final SocialService googSignIn = GameHolder.game.getSocialServices().getGoogleSignIn();
        // No Google sign-in service on this platform, so the tap is ignored and the dialog stays
        // open.
        if (googSignIn == null) {
            return;
        }
        if (dialog.gamesControllerLinked) {
            googSignIn.signOut(null);
            AccountLinkDialog.updateLinkedAccount(dialog, user.info.userID, LoginType.GOOGLE_SIGN_IN);
            if (dialog.listener != null) {
                dialog.listener.requestAccounts();
            }
        } else {
            if (googSignIn.isSignedIn()) {
                GameHolder.game.requestSocialUserInfo(googSignIn, dialog.refreshCallback, user.info.userID);
            } else {
                // The callback finishes the link only after the sign-in succeeds.
                googSignIn.signIn(new GoogleLinkCallback(this, googSignIn));
            }
        }
        dialog.close();
    }
    
}
