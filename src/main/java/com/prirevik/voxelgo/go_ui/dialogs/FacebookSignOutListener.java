/*
 * Handles a tap on the Facebook unlink button. It ends any active Facebook session, asks the game
 * to unlink the Facebook login from the player's ID, and redraws the panel without closing it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.social.SocialService;

final class FacebookSignOutListener extends ClickTapListener {

    private AccountLinkPanel panel;

    FacebookSignOutListener(AccountLinkPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        final SocialService account = com.prirevik.voxelgo.GameHolder.game.getSocialServices().getFacebook();
        if (account.isSignedIn()) {
            // A null callback means nothing is notified when sign-out finishes.
            account.signOut(null);
        }
        // The unlink runs whether or not a session was active.
        com.prirevik.voxelgo.GameHolder.game.unlinkSocialLogin(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId(), LoginType.FACEBOOK);
        // rebuild re-reads the player's Facebook ID, so the card changes once the player data
        // reflects the unlink.
        panel.rebuild();
    }
}
