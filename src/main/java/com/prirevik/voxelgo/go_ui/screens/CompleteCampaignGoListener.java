/*
 * Sends the debug command that completes a campaign level, using the mode and level currently
 * chosen on the owning screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.HashMap;
import java.util.Map;

final class CompleteCampaignGoListener extends ClickTapListener {
    private CompleteCampaignDebugScreen screen;

    CompleteCampaignGoListener(final CompleteCampaignDebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(final InputEvent event) {
        final BattleMode currentType = this.screen.campaignType;
        final int currentLevel = this.screen.campaignLevel;
        // Parameters travel as strings. For elite level 3 this gives TYPE "CAMPAIGN_ELITE" and
        // LEVEL "3", while ID names the completeCampaign command.
        final Map<ParamKey, String> data = new HashMap<ParamKey, String>();
        data.put(ParamKey.ID, "completeCampaign");
        data.put(ParamKey.TYPE, currentType.name());
        data.put(ParamKey.LEVEL, Integer.toString(currentLevel));
        // Sent as a DEBUG_COMMAND for the current player with no character, item, guild or
        // callback, so nothing in this class reacts to the reply.
        CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, (CharacterType) null,
            (ItemType) null, GameHolder.game.getPlayer(), (GuildView) null, data, (RequestCallback) null);
        this.screen.consumeBackPress();
    }
}
