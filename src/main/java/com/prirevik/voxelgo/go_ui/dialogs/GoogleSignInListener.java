/*
 * Handles a tap on the Google games link button, shown only on non-iOS platforms. A signed-in
 * session goes straight to the user-info request. Otherwise sign-in starts, and its callback makes
 * the request on success.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.social.SocialService;

final class GoogleSignInListener extends ClickTapListener {

    private AccountLinkPanel panel;

    GoogleSignInListener(AccountLinkPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        final SocialService account;
        account = com.prirevik.voxelgo.GameHolder.game.getSocialServices().getGoogleSignIn();
        if (account.isSignedIn()) {
            com.prirevik.voxelgo.GameHolder.game.requestSocialUserInfo(account, null, com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());
        } else {
            account.signIn(new GoogleSignInCallback(this, account));
        }
        // Runs after either branch: the screen refreshes its accounts and the dialog closes,
        // whatever the sign-in result.
        panel.screen.requestAccounts();
        panel.close();
    }
}
