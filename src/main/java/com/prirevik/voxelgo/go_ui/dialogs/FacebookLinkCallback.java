/*
 * Finishes the Facebook link after an asynchronous sign-in. On success it makes the same
 * provider-info request as the already-signed-in path in FacebookClickListener, using the dialog's
 * refreshCallback and the listener's user ID. A failed sign-in is ignored without any message.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.SocialService;

final class FacebookLinkCallback
        implements SignInCallback
{
    private FacebookClickListener parent;
    private SocialService facebookService;

    FacebookLinkCallback(FacebookClickListener parent, SocialService service) {
        this.parent = parent;
        this.facebookService = service;
    }

    @Override
    public final void onSignIn(boolean success) {
        if (success) {
            GameHolder.game.requestSocialUserInfo(this.facebookService, this.parent.owner.refreshCallback, this.parent.linkInfo.info.userID);
        }
    }
}
