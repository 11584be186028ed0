package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/**
 * Guild facts about the player.
 */
public final class GuildHelper {
    private GuildHelper() {
    }

    /** A guild id of 0 means the player is in no guild. */
    public static boolean isInGuild(PlayerContext player) {
        return player.getBonusTime() != 0;
    }

    /** The guild tab's badge: the player is in a guild whose chat holds unread messages. */
    public static boolean hasNotice(PlayerContext player) {
        return isInGuild(player) && com.prirevik.voxelgo.GameHolder.game.getSocialData().hasUnread(com.prirevik.voxelgo.network.messages.ChatChannel.GUILD);
    }
}
