package com.prirevik.voxelgo.game.data.guild.perks;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.GuildPerk;

/**
 * One table per perk, with one row per perk level holding the required guild level, cost and
 * value.
 */
class GuildPerkStats$SimpleGuildPerkStats extends VGOGeneralStats<Integer, GuildPerkTier> implements GuildPerkStats$IGuildPerkStats {
    private int maxLevel;
    private int[] requiredGuildLevels;
    private int[] costs;
    private float[] values;

    @Override
    protected final void storeCell(Integer key, GuildPerkTier column, String value) {
        int perkLevel = key;
        // The same rule as the guild level table applies: rows must be contiguous from 0. A gap
        // pushes the last key past maxLevel.
        if (perkLevel > maxLevel) {
            throw new IllegalArgumentException("Perk level out of range; make sure there is a level 0 row and no holes!");
        }

        switch (column) {
            case REQUIRED_GUILD_LEVEL:
                // A requirement cell that falls back stores 0. Cost falls back to -1 and value to
                // 0.
                requiredGuildLevels[perkLevel] = ValueParser.parseIntOrDefault(value, 0);
                break;
            case COST:
                costs[perkLevel] = ValueParser.parseIntOrDefault(value, -1);
                break;
            case VALUE:
                values[perkLevel] = ValueParser.parseFloatOrDefault(value, 0f);
                break;
            default:
                break;
        }
    }

    public GuildPerkStats$SimpleGuildPerkStats(String tableName) {
        super(Parser.defaultParser, new ClassRef<>(GuildPerkTier.class));
        loadFile(tableName);
    }

    @Override
    protected final void onParsed(int nRows, int nColumns) {
        maxLevel = nRows - 1;
        requiredGuildLevels = new int[nRows];
        costs = new int[nRows];
        values = new float[nRows];
    }

    @Override
    public final int getMaxLevel() {
        return this.maxLevel;
    }

    @Override
    public final int getRequiredGuildLevel(int perkLevel) {
        // Out-of-range levels report an unreachable requirement and cost, and a zero value.
        return perkLevel < 0 || perkLevel > this.maxLevel ? Integer.MAX_VALUE : requiredGuildLevels[perkLevel];
    }

    @Override
    public final int getCost(int perkLevel) {
        return perkLevel < 0 || perkLevel > this.maxLevel ? Integer.MAX_VALUE : costs[perkLevel];
    }

    @Override
    public final float getValue(GuildPerk perk, int perkLevel) {
        return perkLevel < 0 || perkLevel > this.maxLevel ? 0f : values[perkLevel];
    }

    @Override
    public final int getRoundedValue(GuildPerk perk, int perkLevel) {
        // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
        return perkLevel < 0 || perkLevel > this.maxLevel ? 0 : Math.round(values[perkLevel]);
    }
}
