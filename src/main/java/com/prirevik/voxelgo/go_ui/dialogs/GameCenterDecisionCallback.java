/*
 * Carries out a Game Center unlink once the player confirms: sign out, update the dialog's link
 * record, refetch accounts when a listener is set, then close the window the tap came from.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.network.messages.LoginType;

final class GameCenterDecisionCallback implements DecisionCallback {

    private GameCenterClickListener parent;
    private SocialService gameCenter;

    GameCenterDecisionCallback(GameCenterClickListener parent, SocialService gc) {
        this.parent = parent;
        this.gameCenter = gc;
    }

    @Override
    public void onDecision(int index) {
        // Any other choice leaves everything as it was.
        if (index == Decision.CONFIRM) {
            gameCenter.signOut(null);
            AccountLinkDialog.updateLinkedAccount(parent.accountDialog, parent.user.info.userID, LoginType.GAME_CENTER);
            if (parent.accountDialog.listener != null) {
                parent.accountDialog.listener.requestAccounts();
            }
            parent.screen.close();
        }
    }

}
