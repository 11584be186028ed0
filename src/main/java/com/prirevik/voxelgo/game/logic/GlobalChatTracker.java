package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;

/**
 * Counts the player's messages in the global chat (the CHATS counter).
 */
public final class GlobalChatTracker {
    private GlobalChatTracker() {
    }

    public static void onMessageSent(PlayerContext player, String text) {
        player.setSettingValue(PlayerFlag.CHATS, player.getSettingValue(PlayerFlag.CHATS) + 1);
    }
}
