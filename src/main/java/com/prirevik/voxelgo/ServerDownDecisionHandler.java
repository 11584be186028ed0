/*
 * Acts on the server-down dialog's decision by restarting the session, opening a link, or
 * quitting.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class ServerDownDecisionHandler implements DecisionCallback {
    private GameMain game;
    private String serverAddress;

    ServerDownDecisionHandler(GameMain game, String serverAddress) {
        this.game = game;
        this.serverAddress = serverAddress;
    }

    @Override
    public final void onDecision(int decision) {
        // decision is a 1-based slot: 1 maps to case 1 and 3 to case 2; 2 maps to 0, which matches
        // no case, so nothing happens; values outside the table's range throw.
        switch(SwitchMaps.decisionSwitchMap[decision - 1]) {
            case 1:
                // With no address the session restarts and the app stays open; with one, the link
                // opens and then the app exits.
                if(this.serverAddress == null) {
                    this.game.restartSession(0L, 0);
                    break;
                }
                UINavHelper.handleLink(this.serverAddress, "serverDown");
                // falls through: the app quits after opening the link
            case 2:
                Gdx.app.exit();
                break;
            default:
        }
    }
}
