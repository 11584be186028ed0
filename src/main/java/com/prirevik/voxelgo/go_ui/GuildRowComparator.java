package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

/**
 * Guild members in the order they joined, earliest first.
 */
final class GuildRowComparator implements Comparator<PlayerGuildRow> {
    @Override
    public final int compare(PlayerGuildRow row1, PlayerGuildRow row2) {
        return Long.compare(row1.joinGuildTime, row2.joinGuildTime);
    }
}
