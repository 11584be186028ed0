package com.prirevik.voxelgo.game.data.guild.perks;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.GuildPerk;

/**
 * Guild level table with one row per level, holding the cost to reach that level and its max
 * influence. As a perk, guild level is priced from this table, and its value is the influence.
 */
class GuildPerkStats$GuildLevelStats extends VGOGeneralStats<Integer, GuildPerkCostKind> implements GuildPerkStats$IGuildPerkStats {
    private int maxLevel;
    private int[] costs;
    private int[] maxInfluences;

    @Override
    protected final void storeCell(Integer key, GuildPerkCostKind column, String value) {
        int level = key;
        // Rows index the arrays directly, so keys must run from 0 to nRows - 1. With rows 0, 1 and
        // 3, maxLevel is 2 and row 3 throws here.
        if (level > maxLevel) {
            throw new IllegalArgumentException("Guild level out of range; make sure there is a level 0 row and no holes!");
        }

        switch (column) {
            case COST:
                // -1 is the fallback given for a cost cell. Influence falls back to 0.
                costs[level] = ValueParser.parseIntOrDefault(value, -1);
                break;
            case MAX_INFLUENCE:
                maxInfluences[level] = ValueParser.parseIntOrDefault(value, 0);
                break;
            default:
                break;
        }
    }

    GuildPerkStats$GuildLevelStats() {
        super(Parser.defaultParser, new ClassRef<>(GuildPerkCostKind.class));
        loadFile("guild_level_stats.tab");
    }

    @Override
    protected final void onParsed(int nRows, int nColumns) {
        // The arrays are sized from the row count. storeCell writes into them, so it depends on
        // this having run.
        maxLevel = nRows - 1;
        costs = new int[nRows];
        maxInfluences = new int[nRows];
    }

    public final int getMaxGuildLevel() {
        return this.maxLevel;
    }

    @Override
    public final int getMaxLevel() {
        return this.maxLevel;
    }

    /**
     * Level 0 yields -1, which any guild level meets.
     */
    @Override
    public final int getRequiredGuildLevel(int perkLevel) {
        // Each guild level requires the previous one
        return perkLevel - 1;
    }

    @Override
    public final int getCost(int perkLevel) {
        return perkLevel >= 0 && perkLevel <= this.maxLevel ? costs[perkLevel] : Integer.MAX_VALUE;
    }

    public final int getMaxInfluence(int guildLevel) {
        // Clamps to the table: -3 reads row 0, and 99 with maxLevel 20 reads row 20.
        if (guildLevel < 0) {
            guildLevel = 0;
        } else if (guildLevel > this.maxLevel) {
            guildLevel = this.maxLevel;
        }

        return this.maxInfluences[guildLevel];
    }

    @Override
    public final float getValue(GuildPerk perk, int perkLevel) {
        return this.getMaxInfluence(perkLevel);
    }

    @Override
    public final int getRoundedValue(GuildPerk perk, int perkLevel) {
        return this.getMaxInfluence(perkLevel);
    }
}
