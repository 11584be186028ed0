/*
 * Loads the guild perk tables when the class is initialized and answers perk queries by routing
 * each GuildPerk through an EnumMap to the table that defines it. Each static table object loads
 * its tab file in its constructor. The static block then maps every perk except UNKNOWN to one
 * table. The public static methods look up that table and return Integer.MAX_VALUE or 0 when no
 * table is mapped. Each table class parses in two phases: onParsed sizes arrays from the row
 * count, and storeCell fills them by row level and column, so rows must start at 0 and be
 * contiguous. The max level of any perk is capped by the guild level cap, which is the smaller of
 * the level table's max and the content's max.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import java.util.HashMap;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.network.messages.WarBonusType;

public class GuildPerkStats {
    /**
     * Package-visible so that WarMageBonusStats.onParseComplete can report perks that have no
     * value column.
     */
    static final Log log = CallerLogFactory.getLog();

    /**
     * Static field initializers run in declaration order before the static block, so every table
     * is loaded before statsByPerk is filled.
     */
    private static final GuildTrophyStats guildTrophyStats = new GuildTrophyStats();
    private static final GuildLevelStats guildLevelStats = new GuildLevelStats();
    private static final SimpleGuildPerkStats maxSizeStats = new SimpleGuildPerkStats("guild_perk_max_size.tab");
    private static final SimpleGuildPerkStats cryptDifficultyStats = new SimpleGuildPerkStats("guild_perk_crypt_difficulty.tab");
    private static final SimpleGuildPerkStats warStaminaGenStats = new SimpleGuildPerkStats("guild_perk_war_stamina_gen.tab");
    private static final SimpleGuildPerkStats warStartingStaminaStats = new SimpleGuildPerkStats("guild_perk_war_staringing_stamina.tab");
    private static final SimpleGuildPerkStats warStaminaDonationStats = new SimpleGuildPerkStats("guild_perk_war_stamina_donation.tab");
    private static final SimpleGuildPerkStats warLineupsMemberStats = new SimpleGuildPerkStats("guild_perk_war_lineups_member.tab");
    private static final SimpleGuildPerkStats warLineupsKeepStats = new SimpleGuildPerkStats("guild_perk_war_lineups_keep.tab");
    private static final SimpleGuildPerkStats warLineupsTier3Stats = new SimpleGuildPerkStats("guild_perk_war_lineups_tier_3.tab");
    private static final SimpleGuildPerkStats warLineupsTier2Stats = new SimpleGuildPerkStats("guild_perk_war_lineups_tier_2.tab");
    private static final SimpleGuildPerkStats warLineupsTier1Stats = new SimpleGuildPerkStats("guild_perk_war_lineups_tier_1.tab");
    private static final SimpleGuildPerkStats warLineupsMageStats = new SimpleGuildPerkStats("guild_perk_war_lineups_mage.tab");
    private static final WarMageBonusStats warMageBonusStats = new WarMageBonusStats("guild_perk_war_mage_bonuses.tab");
    private static final SimpleGuildPerkStats dungeonTorchesStats = new SimpleGuildPerkStats("guild_perk_dungeon_torches.tab");
    private static final SimpleGuildPerkStats dungeonTrapDisarmStats = new SimpleGuildPerkStats("guild_perk_dungeon_trap_disarm.tab");
    
    /**
     * Exposed through getAllStats. It includes guildTrophyStats, which is not mapped to any perk
     * in statsByPerk.
     */
    private static final List<? extends VGOGeneralStats<?, ?>> allStats = Arrays.asList(guildTrophyStats, guildLevelStats,
            maxSizeStats, cryptDifficultyStats, warStaminaGenStats, warStartingStaminaStats, warStaminaDonationStats,
            warLineupsMemberStats, warLineupsKeepStats, warLineupsTier3Stats, warLineupsTier2Stats, warLineupsTier1Stats,
            warLineupsMageStats, warMageBonusStats, dungeonTorchesStats, dungeonTrapDisarmStats);
    /**
     * Filled once by the static block and only read afterwards. It has no entry for UNKNOWN.
     */
    private static final Map<GuildPerk, IGuildPerkStats> statsByPerk = new EnumMap<>(GuildPerk.class);
    
    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats() { return allStats; }
    
    static {
        // Every perk other than UNKNOWN must match a case or carry the WAR_BONUS_ prefix.
        // Otherwise the throw aborts class initialization, which surfaces as an
        // ExceptionInInitializerError on first use of this class.
        for (GuildPerk perk : GuildPerk.values()) {
            if (perk == GuildPerk.UNKNOWN) {
                continue;
            }
            
            switch (perk) {
                case GUILD_LEVEL:
                    statsByPerk.put(perk, guildLevelStats);
                    break;
                case MAX_SIZE:
                    statsByPerk.put(perk, maxSizeStats);
                    break;
                case MAX_CRYPT_DIFFICULTY:
                    statsByPerk.put(perk, cryptDifficultyStats);
                    break;
                case WAR_STAMINA_GENERATION_INTERVAL:
                    statsByPerk.put(perk, warStaminaGenStats);
                    break;
                case WAR_STARTING_STAMINA:
                    statsByPerk.put(perk, warStartingStaminaStats);
                    break;
                case WAR_MAX_DONATED_STAMINA:
                    statsByPerk.put(perk, warStaminaDonationStats);
                    break;
                case WAR_MAX_LINEUPS_PER_MEMBER:
                    statsByPerk.put(perk, warLineupsMemberStats);
                    break;
                case WAR_MAX_LINEUPS_KEEP:
                    statsByPerk.put(perk, warLineupsKeepStats);
                    break;
                // The bottom, middle and top variants share one table, so they also share its
                // levels, costs, required guild levels and values.
                case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                case WAR_MAX_LINEUPS_TIER_1_TOP:
                    statsByPerk.put(perk, warLineupsTier1Stats);
                    break;
                case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                case WAR_MAX_LINEUPS_TIER_2_TOP:
                    statsByPerk.put(perk, warLineupsTier2Stats);
                    break;
                case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                case WAR_MAX_LINEUPS_TIER_3_TOP:
                    statsByPerk.put(perk, warLineupsTier3Stats);
                    break;
                case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                case WAR_MAX_LINEUPS_MAGE_TOP:
                    statsByPerk.put(perk, warLineupsMageStats);
                    break;
                case DUNGEON_EXTRA_TORCHES:
                    statsByPerk.put(perk, dungeonTorchesStats);
                    break;
                case DUNGEON_TRAP_DISARM_BONUS:
                    statsByPerk.put(perk, dungeonTrapDisarmStats);
                    break;
                default:
                    // All WAR_BONUS_ perks share a single table that keeps a separate value column
                    // per perk. The perk passed to getValue selects the column.
                    if (perk.name().startsWith("WAR_BONUS_")) {
                        statsByPerk.put(perk, warMageBonusStats);
                    } else {
                        throw new IllegalStateException("No perk stats configured for " + perk.name());
                    }
            }
        }
    }
    
    /**
     * Get the max guild level for perk stats: the configured max guild level, clipped to the content's max level.
     */
    private static int getMaxGuildLevel() {
        // Example: if the level table ends at 30 and the content max is 25, perks are capped at
        // guild level 25.
        return Math.min(guildLevelStats.getMaxGuildLevel(), ContentHelper.getContentStats().getMaxGl());
    }
    
    /**
     * Get the max level of the given perk.
     * 
     * @param perk the perk to look up
     * 
     * @return the highest perk level whose required guild level does not exceed the max guild level
     */
    public static int getMaxPerkLevel(GuildPerk perk) {
        // The perk must be one the static block mapped, because the result of statsByPerk.get is
        // used here without a null check.
        int maxGuildLevel = getMaxGuildLevel();
        int level;
        if (perk == GuildPerk.GUILD_LEVEL) {
            // The guild level itself is only capped by the max guild level
            level = getMaxGuildLevel();
        } else {
            IGuildPerkStats stats = statsByPerk.get(perk);
            level = stats.getMaxLevel();
            // Walks down from the table's top row until the required guild level fits the cap.
            // Example: requirements 0,2,4,6,8,10 for levels 0..5 with a cap of 7 give 3. Level 0
            // is returned as the floor even if it does not fit.
            while (level > 0 && stats.getRequiredGuildLevel(level) > maxGuildLevel) {
                level--;
            }
        }
        return level;
    }
    
    /**
     * Get the guild level necessary to gain the given perk level.
     * 
     * @param perk the perk to look up
     * @param perkLevel the perk level
     *
     * @return the required guild level or {@link Integer#MAX_VALUE} if the perk level is not valid
     */
    public static int getRequiredGuildLevel(GuildPerk perk, int perkLevel) {
        // Only UNKNOWN lacks a mapping, because the static block throws for any other unmapped
        // perk. So the null branch covers exactly UNKNOWN.
        IGuildPerkStats stats = statsByPerk.get(perk);
        return stats == null ? Integer.MAX_VALUE : stats.getRequiredGuildLevel(perkLevel);
    }
    
    /**
     * Get the cost of the given perk level.
     * 
     * @param perk the perk to look up
     * @param perkLevel the perk level
     * 
     * @return the cost to gain the perk level or {@link Integer#MAX_VALUE} if the perk level is not valid
     */
    public static int getCost(GuildPerk perk, int perkLevel) {
        IGuildPerkStats stats = statsByPerk.get(perk);
        // Out-of-range levels are handled inside each table, which also returns Integer.MAX_VALUE.
        // A cost read as -1 comes from a missing or unparseable cell.
        return stats == null ? Integer.MAX_VALUE : stats.getCost(perkLevel);
    }
    
    /**
     * Get the value of the given perk. Note that for guild level, this will be the max influence of the level.
     * 
     * @see #getRoundedValue(GuildPerk, int)
     * 
     * @param perk the perk to look up
     * @param perkLevel the perk level
     * 
     * @return the perk's value at the given level or <tt>0</tt> if it has no value or the perk level is not valid
     */
    public static float getValue(GuildPerk perk, int perkLevel) {
        IGuildPerkStats stats = statsByPerk.get(perk);
        // The perk is forwarded because the war bonus table holds several perks and needs it to
        // choose a column. The other tables ignore it.
        return stats == null ? 0f : stats.getValue(perk, perkLevel);
    }
    
    /**
     * Get the rounded value of the given perk. Note that for guild level, this will be the max influence of the level.
     * 
     * @see #getValue(GuildPerk, int)
     * 
     * @param perk the perk to look up
     * @param perkLevel the perk level
     * 
     * @return the perk's rounded value at the given level or <tt>0</tt> if it has no value or the perk level is not valid
     */
    public static int getRoundedValue(GuildPerk perk, int perkLevel) {
        IGuildPerkStats stats = statsByPerk.get(perk);
        return stats == null ? 0 : stats.getRoundedValue(perk, perkLevel);
    }

    /**
     * Get the max influence for the given level.
     * 
     * @param guildLevel the level to look up
     * 
     * @return the max influence of that level, with the level clamped to the configured range
     */
    public static int getMaxInfluence(int guildLevel) {
        // Example: with levels 0..20, asking for 25 returns the influence of level 20, and asking
        // for -3 returns that of level 0.
        return guildLevelStats.getMaxInfluence(guildLevel);
    }
    
    /**
     * Get the influence value of the given trophy item.
     * 
     * @param trophyItem the trophy to look up
     * 
     * @return the influence of the given trophy or <tt>0</tt> if there is no trophy that matches or the trophy has no influence
     */
    public static int getTrophyInfluence(ItemType trophyItem) {
        // Items without a row, and rows whose value did not parse, both yield 0.
        return guildTrophyStats.getInfluence(trophyItem);
    }

    /**
     * Rows are keyed by guild level, and only the COST and MAX_INFLUENCE columns are kept. For the
     * GUILD_LEVEL perk, the value is the max influence.
     */
    static class GuildLevelStats extends VGOGeneralStats<Integer, GuildPerkCostKind> implements IGuildPerkStats {
        private int maxLevel;
        private int[] costs;
        private int[] maxInfluences;

        @Override
        protected final void storeCell(Integer key, GuildPerkCostKind column, String value) {
            int level = key;
            // A key above nRows-1 means a gap or a missing level 0. Example: rows 0, 1 and 3 give
            // maxLevel 2, so key 3 throws and rejects the table.
            if (level > maxLevel) {
                throw new IllegalArgumentException("Guild level out of range; make sure there is a level 0 row and no holes!");
            }

            switch (column) {
                case COST:
                    // A missing or unparseable cost becomes -1, and a missing influence becomes 0.
                    // Other columns are ignored.
                    costs[level] = ValueParser.parseIntOrDefault(value, -1);
                    break;
                case MAX_INFLUENCE:
                    maxInfluences[level] = ValueParser.parseIntOrDefault(value, 0);
                    break;
                default:
                    break;
            }
        }

        GuildLevelStats() {
            super(Parser.defaultParser, new ClassRef<>(GuildPerkCostKind.class));
            loadFile("guild_level_stats.tab");
        }

        @Override
        protected final void onParsed(int nRows, int nColumns) {
            // Sizes the arrays from the row count before storeCell runs, since storeCell writes
            // into them by level index.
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

        @Override
        public final int getRequiredGuildLevel(int perkLevel) {
            // Each guild level requires the previous one
            return perkLevel - 1;
        }

        @Override
        public final int getCost(int perkLevel) {
            // Levels outside 0..maxLevel cost Integer.MAX_VALUE, which keeps them unaffordable.
            return perkLevel >= 0 && perkLevel <= this.maxLevel ? costs[perkLevel] : Integer.MAX_VALUE;
        }

        public final int getMaxInfluence(int guildLevel) {
            // Clamps rather than rejecting, unlike the other getters, so any int is a valid
            // argument.
            if (guildLevel < 0) {
                guildLevel = 0;
            } else if (guildLevel > this.maxLevel) {
                guildLevel = this.maxLevel;
            }

            return this.maxInfluences[guildLevel];
        }

        @Override
        public final float getValue(GuildPerk perk, int perkLevel) {
            // Influence is stored as an int, so the plain and rounded values are the same.
            return this.getMaxInfluence(perkLevel);
        }

        @Override
        public final int getRoundedValue(GuildPerk perk, int perkLevel) {
            return this.getMaxInfluence(perkLevel);
        }
    }

    /**
     * Keys are item types rather than levels, and only the INFLUENCE_VALUE column is stored. This
     * table serves getTrophyInfluence and is not mapped to any perk.
     */
    static class GuildTrophyStats extends VGOGeneralStats<ItemType, GuildInfluencePerk> {
        private Map<ItemType, Integer> influenceByTrophy;

        @Override
        protected final void storeCell(ItemType key, GuildInfluencePerk column, String value) {
            switch (column) {
                case INFLUENCE_VALUE:
                    influenceByTrophy.put(key, ValueParser.parseIntOrDefault(value, 0));
                    break;
                default:
                    break;
            }
        }

        // Only guild trophy items are read from the table
        @Override
        protected final void logMissingRow(String rawKey, ItemType key) {
            // Rows are expected only for guild trophies, so missing rows for other item categories
            // are not logged.
            if (ItemStats.getCategory(key) == ItemCategory.GUILD_TROPHY) {
                super.logMissingRow(rawKey, key);
            }
        }

        GuildTrophyStats() {
            super(new ClassRef<>(ItemType.class), new ClassRef<>(GuildInfluencePerk.class));
            loadFile("guild_trophy_stats.tab");
        }

        @Override
        protected final void onParsed(int nRows, int nColumns) {
            // The map is created here, so storeCell depends on this call having come first.
            influenceByTrophy = new HashMap<>();
        }

        public final int getInfluence(ItemType trophyItem) {
            // Unboxing a null would throw, so absent trophies are turned into 0 explicitly.
            Integer result = influenceByTrophy.get(trophyItem);
            return result == null ? 0 : result;
        }
    }

    /**
     * A common view over the perk tables. The perk argument matters only to WarMageBonusStats,
     * which holds several perks. Levels outside a table's range yield Integer.MAX_VALUE for
     * requirements and costs, and 0 for values.
     */
    interface IGuildPerkStats {
        float getValue(GuildPerk perk, int perkLevel);
        int getRequiredGuildLevel(int perkLevel);
        int getCost(int perkLevel);
        int getRoundedValue(GuildPerk perk, int perkLevel);
        int getMaxLevel();
    }

    /**
     * Holds one level-indexed table shared by one or more perks, with required guild level, cost
     * and value columns per row.
     */
    static class SimpleGuildPerkStats extends VGOGeneralStats<Integer, GuildPerkTier> implements IGuildPerkStats {
        private int maxLevel;
        private int[] requiredGuildLevels;
        private int[] costs;
        private float[] values;

        @Override
        protected final void storeCell(Integer key, GuildPerkTier column, String value) {
            int perkLevel = key;
            if (perkLevel > maxLevel) {
                // Same contiguity check as GuildLevelStats. A negative key is not caught here and
                // would fail on the array index instead.
                throw new IllegalArgumentException("Perk level out of range; make sure there is a level 0 row and no holes!");
            }

            switch (column) {
                case REQUIRED_GUILD_LEVEL:
                    // A blank requirement becomes 0, making the level available from the start. A
                    // blank cost becomes -1, and a blank value becomes 0.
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

        public SimpleGuildPerkStats(String tableName) {
            super(Parser.defaultParser, new ClassRef<>(GuildPerkTier.class));
            loadFile(tableName);
        }

        @Override
        protected final void onParsed(int nRows, int nColumns) {
            // Allocates all three arrays at the row count, so every level from 0 to maxLevel has a
            // slot even if a cell is missing.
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
            // Integer.MAX_VALUE for out-of-range levels can never be met by any guild level.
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
            // Math.round rounds half up. Example: 2.5 becomes 3 and -2.5 becomes -2.
            return perkLevel < 0 || perkLevel > this.maxLevel ? 0 : Math.round(values[perkLevel]);
        }
    }

    /**
     * Levels share one requirement and one cost per row, while each war bonus perk gets its own
     * value column.
     */
    static class WarMageBonusStats extends VGOGeneralStats<Integer, GuildPerkStat> implements IGuildPerkStats {
        private int maxLevel;
        private int[] requiredGuildLevels;
        private int[] costs;
        private Map<GuildPerk, float[]> valuesByPerk;

        @Override
        protected final void storeCell(Integer key, GuildPerkStat column, String value) {
            int perkLevel = key;
            if (perkLevel > maxLevel) {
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

                    // Bonus types that WarStats maps to UNKNOWN have no perk to store under, so
                    // their cells are dropped.
                    GuildPerk perk = WarStats.getWarBonusType(abType);
                    if (perk == GuildPerk.UNKNOWN) {
                        break;
                    }

                    // A column's array is created on its first cell and sized maxLevel+1. Levels
                    // with no cell stay 0.
                    float[] perkValues = valuesByPerk.get(perk);
                    if (perkValues == null) {
                        perkValues = new float[maxLevel + 1];
                        valuesByPerk.put(perk, perkValues);
                    }
                    // Blank or unparseable cells store 0 for that level.
                    perkValues[perkLevel] = ValueParser.parseFloatOrDefault(value, 0f);
                    break;
            }
        }

        public WarMageBonusStats(String tableName) {
            super(Parser.defaultParser, new ClassRef<>(GuildPerkStat.class));
            loadFile(tableName);
        }

        @Override
        protected final void onParsed(int nRows, int nColumns) {
            maxLevel = nRows - 1;
            requiredGuildLevels = new int[nRows];
            costs = new int[nRows];
            valuesByPerk = new EnumMap<>(GuildPerk.class);
        }

        @Override
        protected final void onParseComplete() {
            // Checks that every bonus type mapped to a real perk got a column. A missing column is
            // only logged, and getValue then returns 0 for that perk.
            WarBonusType[] values = WarBonusType.getCachedValues();
            for (WarBonusType abType : values) {
                GuildPerk perk = WarStats.getWarBonusType(abType);
                if (perk != GuildPerk.UNKNOWN && !valuesByPerk.containsKey(perk)) {
                    GuildPerkStats.log.error(perk + " does not have a value column!");
                }
            }

            // The check runs before the superclass's completion step.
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
            // The range check comes first, so the per-perk arrays are only indexed within
            // 0..maxLevel.
            if (perkLevel < 0 || perkLevel > this.maxLevel) {
                return 0f;
            }

            float[] perkValues = valuesByPerk.get(perk);
            // A perk with no column, including any perk not stored in this table, reads as 0.
            return perkValues == null ? 0f : perkValues[perkLevel];
        }

        @Override
        public final int getRoundedValue(GuildPerk perk, int perkLevel) {
            // Rounds the float from getValue, so out-of-range levels and missing columns also give
            // 0.
            return Math.round(getValue(perk, perkLevel));
        }
    }
}
