/*
 * Handles a tap on the Facebook row, doing nothing when no Facebook service is available. The
 * choice depends on the owner's facebookLinked flag at tap time. A linked account is signed out,
 * unlinked, rebuilt and reported to the listener. An unlinked account with an active Facebook
 * session requests provider info with the owner's refreshCallback. Otherwise it starts sign-in
 * through FacebookLinkCallback. Every branch then closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.social.SocialService;

final class FacebookClickListener
        extends ClickTapListener
{
    /**
     * These fields are package-private so FacebookLinkCallback can reach the dialog and the user
     * ID.
     */
    final AccountLinkDialog owner;
    final UserInfoResponse linkInfo;
    
    FacebookClickListener(AccountLinkDialog owner, UserInfoResponse linkInfo) {
        this.owner = owner;
        this.linkInfo = linkInfo;
    }

    @Override
    public final void onTap(InputEvent event) {
        final SocialService facebook = GameHolder.game.getSocialServices().getFacebook();
        if (facebook != null) {
            if (this.owner.facebookLinked) {
                // Signing out comes before the server unlink, and refresh then rebuilds this row
                // from the flags.
                facebook.signOut(null);
                GameHolder.game.unlinkSocialLogin(this.linkInfo.info.userID, LoginType.FACEBOOK);
                this.owner.refresh();
                if (this.owner.listener != null) {
                    this.owner.listener.onLinksChanged();
                }
            }
            else if (facebook.isSignedIn()) {
                GameHolder.game.requestSocialUserInfo(facebook, this.owner.refreshCallback, this.linkInfo.info.userID);
            }
            else {
                facebook.signIn(new FacebookLinkCallback(this, facebook));
            }
            // The dialog closes straight away even though sign-in and info requests finish later.
            // Their results reach the dialog through refreshCallback.
            this.owner.close();
        }
    }
}
