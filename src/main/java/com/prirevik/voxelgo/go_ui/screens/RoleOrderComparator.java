/*
 * Orders PlayerGuildRow objects by the screen's roleRank of each member's guildRole, larger rank
 * first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class RoleOrderComparator implements Comparator {
    private GuildSummaryScreen screen;

    RoleOrderComparator(GuildSummaryScreen screenParam) {
        this.screen = screenParam;
    }

    @Override
    public final int compare(Object first, Object second) {
        PlayerGuildRow row1 = (PlayerGuildRow)first;
        PlayerGuildRow row2 = (PlayerGuildRow)second;
        // Example: ranks 1 and 3 give 3 - 1 = 2, so the rank 3 row sorts first.
        return screen.roleRank(row2.playerRow.info.guildRole) - screen.roleRank(row1.playerRow.info.guildRole);
    }
}
