/*
 * A debug button whose change event sends DEBUG_SET_TEAM_LEVEL with count 1 through the static
 * debug helper, which wraps the count as a parameter for the player command handler.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.GameHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Debug screen button: sets the team level back to 1.
 */
final class SetTeamLevelOneListener extends ChangeListener {
    /** Sends a debug action carrying one count (a level, a number of sign-ins); no feedback. */
    static void debug(ServerActionType action, int count) {
        Map<ParamKey, String> params = new HashMap<>();
        // The count is sent as its decimal string under COUNT, so 1 becomes "1".
        params.put(ParamKey.COUNT, Integer.toString(count));
        // Only the action, the current player and the params are given; the character, item, guild
        // and callback are null, so nothing waits for the result.
        CommandHandler.handlePlayerCommand(action, (CharacterType) null, (ItemType) null, GameHolder.game.getPlayer(), (GuildView) null, params, (RequestCallback) null);
    }

    SetTeamLevelOneListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        debug(ServerActionType.DEBUG_SET_TEAM_LEVEL, 1);
    }
}
