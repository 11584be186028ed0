/*
 * Second input step of the give-war-boxes debug command: it takes the season typed by the user,
 * joins it with the box count from the earlier step, and sends a DEBUG_COMMAND for the current
 * player with id giveWarBoxes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.go_ui.dialogs.InputCallback;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.HashMap;
import java.util.Map;

final class GiveWarBoxesSeasonCallback implements InputCallback {
    private int count;
    private GiveWarBoxesCountCallback parent;

    GiveWarBoxesSeasonCallback(GiveWarBoxesCountCallback listener, int count) {
        this.parent = listener;
        this.count = count;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.InputCallback
    public final void onInput(String text, boolean canceled) {
        int season;
        // A cancelled prompt sends nothing.
        if (canceled) {
            return;
        }
        try {
            // Non-numeric text such as "abc" or "3.5" shows an error on the parent chain's screen
            // and sends nothing.
            season = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            this.parent.listener.screen.showErrorMessage("Could not parse number!");
            return;
        }
        Map<ParamKey, String> params = new HashMap<>();
        params.put(ParamKey.ID, "giveWarBoxes");
        params.put(ParamKey.COUNT, Integer.toString(this.count));
        // Count goes as COUNT and season as INDEX, both as decimal strings; for example, 5 boxes
        // for season 2 gives COUNT="5" and INDEX="2".
        params.put(ParamKey.INDEX, Integer.toString(season));
        CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, null, null, GameHolder.game.getPlayer(), null, params, null);
    }
}
