/*
 * Handles taps on the Game Center link button in an AccountLinkDialog. If the account is already
 * linked it asks for confirmation and leaves the unlink to GameCenterDecisionCallback. Otherwise
 * it links, either at once when Game Center is already signed in, or after an interactive sign-in
 * that GameCenterLinkCallback finishes. Both callbacks read this listener's fields, which is why
 * they are package-private.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.GameHolder;

/**
 * Listens to clicks on the Game Center sign-in/sign-out button and shows the confirmation dialog/sign-in as needed.
 */
final class GameCenterClickListener extends ClickTapListener {

    final AccountLinkDialog accountDialog;
    final UserInfoResponse user;
    final ModalWindow screen;

    GameCenterClickListener(AccountLinkDialog accountDialog, UserInfoResponse user, ModalWindow screen) {
        this.accountDialog = accountDialog;
        this.user = user;
        this.screen = screen;
    }

    @Override
    public void onTap(InputEvent event) {
        final SocialService gameCenter = GameHolder.game.getSocialServices().getGameCenter();
        // No Game Center service on this platform, so the tap does nothing.
        if (gameCenter == null) {
            return;
        }
        if (accountDialog.gameCenterLinked) {
            DecisionDialog dd = new DecisionDialog();
            dd.setChoiceOneText(AboutLabels.gameCenterUnlinkChoiceOne);
            dd.setChoiceTwoText(AboutLabels.gameCenterUnlinkChoiceTwo);
            dd.setMessage(AboutLabels.gameCenterUnlinkMessage);
            dd.setCallback(new GameCenterDecisionCallback(this, gameCenter));
            dd.open(true);
        } else {
            if (gameCenter.isSignedIn()) {
                GameHolder.game.requestSocialUserInfo(gameCenter, accountDialog.refreshCallback, user.info.userID);
            } else {
                gameCenter.signIn(new GameCenterLinkCallback(this, gameCenter));
            }
            // The dialog closes at once while a sign-in may still be pending;
            // GameCenterLinkCallback later reads refreshCallback through this listener.
            accountDialog.close();
        }
    }

}
