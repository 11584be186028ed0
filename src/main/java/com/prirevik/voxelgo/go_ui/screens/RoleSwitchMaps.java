package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.network.messages.GuildRole;

/**
 * Case numbers of the guild screens' switches: guildRole by GuildRole ordinal (RULER 1 ... WAR_CHIEF
 * 6), sortOrder by MemberSortOrder ordinal (1 rank, 2 team power, 3 this week's influence,
 * 4 lifetime influence, 5 last active, 6 last week's influence, 7 check-in), counterType by
 * player change id minus one (1 for the guild's changes). Unlisted entries stay 0.
 */
final class RoleSwitchMaps {
    static final int[] guildRole = new int[GuildRole.values().length];
    static final int[] sortOrder = new int[MemberSortOrder.values().length];
    static final int[] counterType = new int[CurrencyIds.RAID_BUTTONS];

    static {
        guildRole[GuildRole.RULER.ordinal()] = 1;
        guildRole[GuildRole.OFFICER.ordinal()] = 2;
        guildRole[GuildRole.MEMBER.ordinal()] = 3;
        guildRole[GuildRole.CHAMPION.ordinal()] = 4;
        guildRole[GuildRole.VETERAN.ordinal()] = 5;
        guildRole[GuildRole.WAR_CHIEF.ordinal()] = 6;

        sortOrder[MemberSortOrder.RANK.ordinal()] = 1;
        sortOrder[MemberSortOrder.TEAM_POWER.ordinal()] = 2;
        sortOrder[MemberSortOrder.INFLUENCE_THIS_WEEK.ordinal()] = 3;
        sortOrder[MemberSortOrder.INFLUENCE_LIFETIME.ordinal()] = 4;
        sortOrder[MemberSortOrder.LAST_ACTIVE.ordinal()] = 5;
        sortOrder[MemberSortOrder.INFLUENCE_LAST_WEEK.ordinal()] = 6;
        sortOrder[MemberSortOrder.DAILY_CHECK_IN.ordinal()] = 7;

        counterType[CurrencyIds.GUILD_CHANGED - 1] = 1;
        counterType[CurrencyIds.GUILD_INFLUENCE - 1] = 1;
    }

    private RoleSwitchMaps() {
    }
}
