/*
 * Kinds of power or star statistic, each for a guild or a player.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum PowerStatType {
    GUILD_TOTAL_POWER,
    PLAYER_TOTAL_POWER,
    GUILD_TEAM_POWER,
    PLAYER_TEAM_POWER,
    GUILD_TOTAL_STARS,
    PLAYER_TOTAL_STARS
}
