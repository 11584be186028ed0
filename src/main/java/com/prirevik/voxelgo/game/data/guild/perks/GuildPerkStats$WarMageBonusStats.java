package com.prirevik.voxelgo.game.data.guild.perks;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.WarBonusType;

import java.util.EnumMap;
import java.util.Map;

/**
 * One table shared by every WAR_BONUS_ perk, with rows as perk levels. Besides required guild
 * level and cost, each remaining column is named after a war ability type and holds the values of
 * that ability's bonus perk.
 */
class GuildPerkStats$WarMageBonusStats extends VGOGeneralStats<Integer, GuildPerkStat> implements GuildPerkStats$IGuildPerkStats {
    private int maxLevel;
    private int[] requiredGuildLevels;
    private int[] costs;
    private Map<GuildPerk, float[]> valuesByPerk;

    @Override
    protected final void storeCell(Integer key, GuildPerkStat column, String value) {
        int perkLevel = key;
        if (perkLevel > maxLevel) {
            // The same contiguous, 0-based row rule applies as in the other level tables.
            throw new IllegalArgumentException("Perk level out of range; make sure there is a level 0 row and no holes!");
        }

        switch (column) {
            case REQUIRED_GUILD_LEVEL:
                requiredGuildLevels[perkLevel] = ValueParser.parseIntOrDefault(value, 0);
                break;
            case COST:
                costs[perkLevel] = ValueParser.parseIntOrDefault(value, -1);
                break;
            default:
                // Other columns are named after war ability types
                WarBonusType abType = GameHelper.enumByName(WarBonusType.class, column.name(), WarBonusType.NONE);
                if (abType == WarBonusType.NONE) {
                    break;
                }

                GuildPerk perk = WarStats.getWarBonusType(abType);
                if (perk == GuildPerk.UNKNOWN) {
                    break;
                }

                // The array is created on the first cell of its column, with maxLevel + 1 slots.
                // Levels without a cell stay 0. If two ability types map to one perk, they share
                // this array, and whichever cell is stored last wins.
                float[] perkValues = valuesByPerk.get(perk);
                if (perkValues == null) {
                    perkValues = new float[maxLevel + 1];
                    valuesByPerk.put(perk, perkValues);
                }
                perkValues[perkLevel] = ValueParser.parseFloatOrDefault(value, 0f);
                break;
        }
    }

    public GuildPerkStats$WarMageBonusStats(String tableName) {
        super(Parser.defaultParser, new ClassRef<>(GuildPerkStat.class));
        loadFile(tableName);
    }

    @Override
    protected final void onParsed(int nRows, int nColumns) {
        maxLevel = nRows - 1;
        requiredGuildLevels = new int[nRows];
        costs = new int[nRows];
        // A perk gets an entry only once a matching column has stored a cell.
        valuesByPerk = new EnumMap<>(GuildPerk.class);
    }

    @Override
    protected final void onParseComplete() {
        WarBonusType[] values = WarBonusType.getCachedValues();
        for (WarBonusType abType : values) {
            GuildPerk perk = WarStats.getWarBonusType(abType);
            // A bonus perk with no column is only logged, not rejected. getValue then returns 0
            // for it at every level.
            if (perk != GuildPerk.UNKNOWN && !valuesByPerk.containsKey(perk)) {
                GuildPerkStats.log.error(perk + " does not have a value column!");
            }
        }

        super.onParseComplete();
    }

    @Override
    public final int getMaxLevel() {
        return this.maxLevel;
    }

    @Override
    public final int getRequiredGuildLevel(int perkLevel) {
        return perkLevel < 0 || perkLevel > this.maxLevel ? Integer.MAX_VALUE : requiredGuildLevels[perkLevel];
    }

    @Override
    public final int getCost(int perkLevel) {
        return perkLevel < 0 || perkLevel > this.maxLevel ? Integer.MAX_VALUE : costs[perkLevel];
    }

    @Override
    public final float getValue(GuildPerk perk, int perkLevel) {
        if (perkLevel < 0 || perkLevel > this.maxLevel) {
            return 0f;
        }

        float[] perkValues = valuesByPerk.get(perk);
        // A perk with no column gives 0, even at a valid level.
        return perkValues == null ? 0f : perkValues[perkLevel];
    }

    @Override
    public final int getRoundedValue(GuildPerk perk, int perkLevel) {
        // Out-of-range levels and missing columns are already 0 before rounding.
        return Math.round(getValue(perk, perkLevel));
    }
}
