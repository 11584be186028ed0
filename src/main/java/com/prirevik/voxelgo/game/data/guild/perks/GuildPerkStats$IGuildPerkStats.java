package com.prirevik.voxelgo.game.data.guild.perks;

import com.prirevik.voxelgo.network.messages.GuildPerk;

/**
 * Per-perk table lookups. The perk argument lets one table serve several perks.
 */
interface GuildPerkStats$IGuildPerkStats {
    float getValue(GuildPerk perk, int perkLevel);
    int getRequiredGuildLevel(int perkLevel);
    int getCost(int perkLevel);
    int getRoundedValue(GuildPerk perk, int perkLevel);
    int getMaxLevel();
}
