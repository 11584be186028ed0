package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.social.SocialService;

final class GooglePlusSignOutListener extends ClickTapListener {

    private AccountLinkPanel panel;

    GooglePlusSignOutListener(AccountLinkPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        final SocialService account = android.support.a.a_2.a.getSocialServices().getGooglePlus();
        // Signs out locally only when signed in; the call below runs either way with the Google
        // Plus login type.
        if (account.isSignedIn()) {
            account.signOut(null);
        }
        android.support.a.a_2.a.unlinkSocialLogin(android.support.a.a_2.a.getPlayer().getUserId(), LoginType.GOOGLE_PLUS);
        // The panel stays open and redraws, unlike sign-in, which closes it.
        panel.rebuild();
    }
}
