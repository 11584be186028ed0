/*
 * Handles a tap on the Google+ row with the same three-way choice as the Facebook listener, but it
 * uses googleLinked, unlinks LoginType.GOOGLE_PLUS and signs in through GooglePlusLinkCallback.
 * When no Google+ service exists, the tap does nothing, and in every other case the dialog closes
 * after the chosen action has started.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.social.SocialService;

final class GooglePlusClickListener
        extends ClickTapListener
{
    final AccountLinkDialog owner;
    final UserInfoResponse linkInfo;
    
    GooglePlusClickListener(AccountLinkDialog owner, UserInfoResponse linkInfo) {
        this.owner = owner;
        this.linkInfo = linkInfo;
    }

    @Override
    public final void onTap(InputEvent event) {
        // A missing service skips the whole handler, including closing the dialog.
        final SocialService googlePlus = GameHolder.game.getSocialServices().getGooglePlus();
        if (googlePlus != null) {
            if (this.owner.googleLinked) {
                googlePlus.signOut(null);
                GameHolder.game.unlinkSocialLogin(this.linkInfo.info.userID, LoginType.GOOGLE_PLUS);
                this.owner.refresh();
                if (this.owner.listener != null) {
                    this.owner.listener.onLinksChanged();
                }
            }
            else if (googlePlus.isSignedIn()) {
                GameHolder.game.requestSocialUserInfo(googlePlus, this.owner.refreshCallback, this.linkInfo.info.userID);
            }
            else {
                googlePlus.signIn(new GooglePlusLinkCallback(this, googlePlus));
            }
            this.owner.close();
        }
    }
}
