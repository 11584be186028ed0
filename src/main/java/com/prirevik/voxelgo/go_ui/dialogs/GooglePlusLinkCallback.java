/*
 * Finishes the Google+ link after an asynchronous sign-in. On success it requests provider info
 * with the owner dialog's refreshCallback so the dialog rebuilds once that runs. On failure it
 * shows a fixed error message through the owner dialog, which differs from the Facebook callback,
 * where failure is silent.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.SocialService;

final class GooglePlusLinkCallback
        implements SignInCallback
{
    private GooglePlusClickListener parent;
    private SocialService googlePlusService;

    GooglePlusLinkCallback(GooglePlusClickListener parent, SocialService service) {
        this.parent = parent;
        this.googlePlusService = service;
    }

    @Override
    public final void onSignIn(boolean success) {
        if (success) {
            GameHolder.game.requestSocialUserInfo(this.googlePlusService, this.parent.owner.refreshCallback, this.parent.linkInfo.info.userID);
        }
        else {
            this.parent.owner.showMessage("An error occurred while signing in");
        }
    }
}
