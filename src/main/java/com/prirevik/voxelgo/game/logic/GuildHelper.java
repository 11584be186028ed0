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
        return player.getGuildId() != 0;
    }
}
