package com.prirevik.voxelgo.go_ui.screens;

import android.support.a.a_2;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.ResultCallback2;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.dialogs.InputCallback;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialog callback that sends the "giveWarBoxes" debug command for the current team. It pairs a
 * count fixed at construction with the number the user types.
 */
final class GiveWarBoxesSeasonCallback implements InputCallback {
    private int count;
    private GiveWarBoxesCountCallback parent;

    GiveWarBoxesSeasonCallback(GiveWarBoxesCountCallback listener, int iCount) {
        this.parent = listener;
        this.count = iCount;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.InputCallback
    public final void onInput(String str, boolean z) {
        int i;
        // A true flag returns here, before anything is parsed or sent.
        if (z) {
            return;
        }
        // Text that is not a number shows an error and sends nothing. The typed number goes out as
        // INDEX, and the constructor value goes out as COUNT.
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            this.parent.listener.screen.showErrorMessage("Could not parse number!");
            return;
        }
        int i2 = this.count;
        Map<ParamKey, String> mapNewHashMap = new HashMap<>();
        mapNewHashMap.put(ParamKey.ID, "giveWarBoxes");
        mapNewHashMap.put(ParamKey.COUNT, Integer.toString(i2));
        mapNewHashMap.put(ParamKey.INDEX, Integer.toString(i));
        CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, (CharacterType) null, (ItemType) null, a_2.a.getPlayer(), (GuildView) null, mapNewHashMap, (ResultCallback2) null);
    }
}
