/*
 * Handles a tap on the Google Plus link button, which is shown only on non-iOS platforms. A
 * signed-in session triggers the user-info request at once. Otherwise sign-in starts, and its
 * callback makes the request on success.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.social.SocialService;

final class GooglePlusSignInListener extends ClickTapListener {

    private AccountLinkPanel panel;

    GooglePlusSignInListener(AccountLinkPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        final SocialService account;
        account = com.prirevik.voxelgo.GameHolder.game.getSocialServices().getGooglePlus();
        if (account.isSignedIn()) {
            com.prirevik.voxelgo.GameHolder.game.requestSocialUserInfo(account, null, com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());
        } else {
            account.signIn(new GooglePlusSignInCallback(this, account));
        }
        // Both branches end the same way: the screen is asked to refresh its accounts, then the
        // dialog closes.
        panel.screen.requestAccounts();
        panel.close();
    }
}
