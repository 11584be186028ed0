/*
 * Holds the war mode's data tables and answers lookups from them through static methods. Node
 * costs and environments, the node adjacency graph and minion power thresholds come from tab files
 * that their tables load from their own constructors, so they load while this class's static
 * fields initialize; minion lineups come from a drop table. Tunable constants sit in a mutable
 * static field that WarConstantsStats replaces once its file is parsed, and every constant getter
 * reads that field on each call. Each table's storeCell relies on onParsed having already
 * allocated its storage. Switches on node and bonus kind map them to battle categories, guild
 * perks and bonus sets.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.StatField;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.combat.CombatUtil;
import com.prirevik.voxelgo.game.behavior.conditions.NodeBehaviorSet;
import com.prirevik.voxelgo.game.behavior.conditions.WarSpec;
import com.prirevik.voxelgo.game.data.PowerLevelColumn;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.RankTier;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.WarNodeCategory;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class WarStats {

    /**
     * Class containing constants for the war mode
     */
    public static class Constants {
        /**
         * Field defaults are what the getters return until war_constants.tab has been loaded and
         * its parsed object replaces this instance.
         */
        public boolean ENABLE_WAR = false;
        public int REQUIRED_GUILD_LEVEL = 3;
        public int REQUIRED_GUILD_MEMBERS = 10;
        public int STAMINA_DONATION_AMOUNT = 5;
        public int REFRESH_HEROES_COST = 5;
        public int BATTLE_VICTORY_TOKEN_REWARD = 10;
        @StatField
        public long MIN_DURATION_FOR_SURRENDER = TimeUnit.HOURS.toMillis(24);
        public float DAY_TWO_STAMINA_GEN_INTERVAL_DIVISOR = 3;
        public float DAY_THREE_STAMINA_GEN_INTERVAL_DIVISOR = 5;
        public int GRACE_FLEES_PER_WAR = 2;
    }
    
    /**
     * Package-private and non-final so WarConstantsStats.onStatsLoaded can swap in the parsed
     * Constants; readers see this default instance until then.
     */
    static Constants constants = new Constants();

    private static final VGOConstantStats<Constants> constantStats = new WarConstantsStats("war_constants.tab", Constants.class);
    private static final NodeStats nodeStats = new NodeStats();
    private static final NodeGraphStats nodeGraphStats = new NodeGraphStats();

    private static final MinionPowerLevelStats minionPowerLevelStats = new MinionPowerLevelStats();
    private static final MinionLineupStats minionLineupStats = new MinionLineupStats("war_minion_lineups.tab");

    /**
     * Fixed-size list of the five tables returned by getAllStats, in this order.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(constantStats, nodeStats, nodeGraphStats, minionLineupStats, minionPowerLevelStats);

    /**
     * The same list instance is handed to every caller of getCastleDefenseSlots, ordered from slot
     * 1 to slot 5.
     */
    private static final List<BattleType> castleDefenseSlots = Arrays.asList(BattleType.CASTLE_WAR_DEFENSE_1, BattleType.CASTLE_WAR_DEFENSE_2,
            BattleType.CASTLE_WAR_DEFENSE_3, BattleType.CASTLE_WAR_DEFENSE_4, BattleType.CASTLE_WAR_DEFENSE_5);

    /**
     * Lanes in bottom, middle, top order, shared with every caller of getMageLanes.
     */
    private static final List<Tier> mageLanes = Arrays.asList(Tier.MAGE_BOTTOM, Tier.MAGE_MIDDLE, Tier.MAGE_TOP);

    private static final KeepVisualStats keepVisualStats = new KeepVisualStats();
    /**
     * Delegates to the keep visual table, which answers 1 for a rank with no row.
     */
    public static int getKeepVisualLevel(RankTier rank) {
        return keepVisualStats.getVisualLevel(rank);
    }
    
    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    /**
     * Every Tier is seeded with a set when the graph is parsed, so an unconnected node gets an
     * empty set rather than null; callers get the stored set itself, not a copy.
     */
    public static Set<Tier> getAdjacentNodes(Tier node) {
        return nodeGraphStats.adjacency.get(node);
    }

    /**
     * Categorizes a node, for use in battles: keep, mage, or other.
     */
    public static WarNodeCategory getNodeCategory(Tier node) {
        // KEEP maps to TWO, the three mage nodes to THREE, and every other node, DEFAULT included,
        // to ONE.
        switch (node) {
        case KEEP:
            return WarNodeCategory.TWO;
        case MAGE_BOTTOM:
        case MAGE_MIDDLE:
        case MAGE_TOP:
            return WarNodeCategory.THREE;
        default:
            return WarNodeCategory.ONE;
        }
    }

    /**
     * Turns the player's power into a minion level index first, then generates the lineup for that
     * node, map and level and passes it with element and numGrades to CombatUtil.buildDropList.
     */
    public static Lineup createBattleLineup(Tier node, int map, int powerLevel, ItemRarity element, int numGrades) {
        int minionLevel = minionPowerLevelStats.getPowerLevelIndex(powerLevel);
        final WarSpec warSpec = new WarSpec(node, map, minionLevel);
        // fixed seed, so the same spec always rolls the same lineup
        return CombatUtil.buildDropList(minionLineupStats.getResult().generate(warSpec, new Random(47L)), map, element, numGrades);
    }

    /**
     * Highest row index of the power level table, one less than its row count.
     */
    public static int getMaxPowerLevel() {
        return minionPowerLevelStats.getMaxLevel();
    }

    /**
     * A node with no parsed cost costs 0.
     */
    public static int getNodeBaseAttackStaminaCost(Tier node) {
        Integer baseAttackCost = nodeStats.baseAttackStaminaCosts.get(node);
        return baseAttackCost == null ? 0 : baseAttackCost;
    }

    /**
     * A node with no row gets MapBackground.DEFAULT.
     */
    public static MapBackground getNodeEnvironment(Tier node) {
        MapBackground environment = nodeStats.environments.get(node);
        return environment == null ? MapBackground.DEFAULT : environment;
    }

    /**
     * Constant getters read the current constants object on each call, so values loaded later take
     * effect at the next call.
     */
    public static int getStaminaDonationAmount() {
        return constants.STAMINA_DONATION_AMOUNT;
    }

    public static int getRequiredGuildMembers() {
        return constants.REQUIRED_GUILD_MEMBERS;
    }

    public static int getRequiredGuildLevel() {
        return constants.REQUIRED_GUILD_LEVEL;
    }

    public static int getRefreshHeroesCost() {
        return constants.REFRESH_HEROES_COST;
    }

    public static int getBattleVictoryTokenReward() {
        return constants.BATTLE_VICTORY_TOKEN_REWARD;
    }

    public static boolean isWarEnabled() {
        return constants.ENABLE_WAR;
    }

    /**
     * Each explicit case returns the same perk the name rule in the default branch would build,
     * e.g. SUPPRESSION_HP gives WAR_BONUS_SUPPRESSION_HP.
     */
    public static GuildPerk getWarBonusType(WarBonusType bonusKind) {
        switch (bonusKind) {
            case MITIGATION_FINESSE:
                return GuildPerk.WAR_BONUS_MITIGATION_FINESSE;
            case MITIGATION_FURY:
                return GuildPerk.WAR_BONUS_MITIGATION_FURY;
            case MITIGATION_FOCUS:
                return GuildPerk.WAR_BONUS_MITIGATION_FOCUS;
            case SUPPRESSION_STAMINA:
                return GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA;
            case SUPPRESSION_HP:
                return GuildPerk.WAR_BONUS_SUPPRESSION_HP;
            case SUPPRESSION_ENERGY:
                return GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY;
            case FORTIFICATION_ENERGY:
                return GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY;
            case FORTIFICATION_DAMAGE:
                return GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE;
            case FORTIFICATION_REGEN:
                return GuildPerk.WAR_BONUS_FORTIFICATION_REGEN;
            default:
                // Any other bonus resolves by the name WAR_BONUS_ plus its own name, or UNKNOWN if
                // no such trait exists. A new WarBonusType then only needs a matching trait, not a new
                // case.
                return GameHelper.enumByName(GuildPerk.class, "WAR_BONUS_" + bonusKind.name(), GuildPerk.UNKNOWN);
        }
    }

    /**
     * A bonus kind that resolves to no trait reaches GuildPerkStats as GuildPerk.UNKNOWN.
     */
    public static float getBonusValue(WarBonusType bonusKind, int level) {
        return GuildPerkStats.getValue(getWarBonusType(bonusKind), level);
    }

    /**
     * Maps each node to the guild perk that caps its lineups, by the same pattern as
     * getWarBonusType: explicit cases, then a name lookup.
     */
    public static GuildPerk getMaxLineups(Tier node) {
        switch (node) {
            case KEEP:
                return GuildPerk.WAR_MAX_LINEUPS_KEEP;
            case MAGE_BOTTOM:
                return GuildPerk.WAR_MAX_LINEUPS_MAGE_BOTTOM;
            case MAGE_MIDDLE:
                return GuildPerk.WAR_MAX_LINEUPS_MAGE_MIDDLE;
            case MAGE_TOP:
                return GuildPerk.WAR_MAX_LINEUPS_MAGE_TOP;
            case TIER_1_BOTTOM:
                return GuildPerk.WAR_MAX_LINEUPS_TIER_1_BOTTOM;
            case TIER_1_MIDDLE:
                return GuildPerk.WAR_MAX_LINEUPS_TIER_1_MIDDLE;
            case TIER_1_TOP:
                return GuildPerk.WAR_MAX_LINEUPS_TIER_1_TOP;
            case TIER_2_BOTTOM:
                return GuildPerk.WAR_MAX_LINEUPS_TIER_2_BOTTOM;
            case TIER_2_TOP:
                return GuildPerk.WAR_MAX_LINEUPS_TIER_2_TOP;
            case TIER_3_BOTTOM:
                return GuildPerk.WAR_MAX_LINEUPS_TIER_3_BOTTOM;
            case TIER_3_TOP:
                return GuildPerk.WAR_MAX_LINEUPS_TIER_3_TOP;
        default:
            // For example Tier.DEFAULT looks up WAR_MAX_LINEUPS_DEFAULT and yields UNKNOWN when
            // that perk does not exist.
            return GameHelper.enumByName(GuildPerk.class, "WAR_MAX_LINEUPS_" + node.name(), GuildPerk.UNKNOWN);
        }
    }

    /**
     * Unmodifiable, so the sets getBonusKinds hands out cannot be changed by callers.
     */
    private static final Set<WarBonusType> mitigationBonuses =
            Collections.unmodifiableSet(EnumSet.of(WarBonusType.MITIGATION_FINESSE, WarBonusType.MITIGATION_FOCUS, WarBonusType.MITIGATION_FURY));
    private static final Set<WarBonusType> suppressionBonuses =
            Collections.unmodifiableSet(EnumSet.of(WarBonusType.SUPPRESSION_ENERGY, WarBonusType.SUPPRESSION_HP, WarBonusType.SUPPRESSION_STAMINA));
    private static final Set<WarBonusType> fortificationBonuses =
            Collections.unmodifiableSet(EnumSet.of(WarBonusType.FORTIFICATION_DAMAGE, WarBonusType.FORTIFICATION_ENERGY, WarBonusType.FORTIFICATION_REGEN));

    /**
     * Bottom mage gives fortification bonuses, middle gives suppression, top gives mitigation;
     * every other node gets an empty immutable set.
     */
    public static Set<WarBonusType> getBonusKinds(Tier node) {
        switch (node) {
            case MAGE_BOTTOM:
                return fortificationBonuses;
            case MAGE_MIDDLE:
                return suppressionBonuses;
            case MAGE_TOP:
                return mitigationBonuses;
            default:
                return Collections.emptySet();
        }
    }

    public static List<BattleType> getCastleDefenseSlots() {
        return castleDefenseSlots;
    }

    public static List<Tier> getMageLanes() {
        return mageLanes;
    }

    /**
     * Milliseconds, as stored in the constants.
     */
    public static long getMinDurationForSurrender() {
        return constants.MIN_DURATION_FOR_SURRENDER;
    }

    public static float getDayTwoStaminaGenIntervalDivisor() {
        return constants.DAY_TWO_STAMINA_GEN_INTERVAL_DIVISOR;
    }

    public static float getDayThreeStaminaGenIntervalDivisor() {
        return constants.DAY_THREE_STAMINA_GEN_INTERVAL_DIVISOR;
    }

    /**
     * Maps each rank to a keep visual level read from a RankTier-by-KeepVisualColumn table.
     */
    static class KeepVisualStats extends VGOGeneralStats {

        private Map<RankTier, Integer> levels;

        public KeepVisualStats() {
            super(new ClassRef<>(RankTier.class), new ClassRef<>(KeepVisualColumn.class));
            this.levels = new HashMap<>();
        }

        @Override
        protected final void storeCell(Object value, Object column, String string) {
            RankTier tier = (RankTier)value;
            // The column is ignored, so if a row has several cells the last one stored sets that
            // rank's level.
            this.levels.put(tier, ValueParser.parseInt(string));
        }

        public final int getVisualLevel(RankTier rank) {
            Integer levelFor = this.levels.get(rank);
            // Ranks with no row fall back to level 1.
            return levelFor == null ? 1 : levelFor;
        }
    }

    /**
     * Drop table whose results are chosen by WarSpec conditions starting from a behavior set named
     * ROOT; its file name comes from the caller.
     */
    static class MinionLineupStats extends VGODropTableStats<WarSpec> {

        public MinionLineupStats(String file) {
            super(file, WarStats.class, new NodeBehaviorSet("ROOT"));
        }

    }

    /**
     * Holds the minimum player lineup power for each minion level, rows keyed by level number
     * starting at 0; onParsed sizes the array from the row count before any cell is stored.
     */
    static class MinionPowerLevelStats extends VGOGeneralStats {

        private int[] powerLevels;
        private int maxLevel;

        public MinionPowerLevelStats() {
            super(Parser.INTEGER, new ClassRef<>(PowerLevelColumn.class));
            loadFile("war_minion_power_level_stats.tab");
        }

        @Override
        protected final void storeCell(Object rowKey, Object columnKey, String value) {
            final Integer rowInt = (Integer)rowKey;
            final PowerLevelColumn column = (PowerLevelColumn)columnKey;
            // Rows must be exactly 0 to rows-1: with rows 0, 1 and 3 the count is 3, maxLevel is
            // 2, and row 3 throws here.
            if (rowInt > this.maxLevel) {
                throw new IllegalArgumentException("Power level out of range; make sure there is a level 0 row and no holes!");
            }
            // Only the MIN_PLAYER_LINEUP_POWER column is kept; other PowerLevelColumn cells are
            // read and dropped.
            if (column == PowerLevelColumn.MIN_PLAYER_LINEUP_POWER) {
                this.powerLevels[rowInt] = ValueParser.parseInt(value);
            }
        }

        @Override
        protected final void onParsed(int rows, int columns) {
            // With zero rows maxLevel is -1, and getPowerLevelIndex then skips its loop and
            // returns 0.
            this.maxLevel = rows - 1;
            this.powerLevels = new int[rows];
        }

        public final int getMaxLevel() {
            return this.maxLevel;
        }

        /**
         * Scans from the top level down and returns the first level whose threshold is strictly
         * below the player's power; with thresholds 0, 1000, 2500, a power of 2500 gives 1, 2501
         * gives 2, and 0 or less gives the fallback 0.
         */
        public final int getPowerLevelIndex(int playerPower) {
            for (int i = this.maxLevel; i >= 0; --i) {
                if (powerLevels[i] < playerPower) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * Reads a Tier-by-Tier grid into directed adjacency: a marked cell links its row node to its
     * column node only, so links go both ways only when both cells are marked.
     */
    static class NodeGraphStats extends VGOGeneralStats {

        Map<Tier, Set<Tier>> adjacency;

        NodeGraphStats() {
            super(new ClassRef<>(Tier.class), new ClassRef<>(Tier.class));
            loadFile("war_node_graph_stats.tab");
        }

        @Override
        protected final void onParsed(int rows, int columns) {
            // Seeding every Tier here keeps adjacency.get(row) in storeCell and getAdjacentNodes
            // from returning null.
            this.adjacency = new EnumMap<>(Tier.class);
            for (Tier tier : Tier.values()) {
                this.adjacency.put(tier, EnumSet.noneOf(Tier.class));
            }
        }

        @Override protected final void storeCell(Object rowKey, Object columnKey, String value) {
            Tier row = (Tier)rowKey;
            Tier col = (Tier)columnKey;
            // Whitespace-only cells are skipped; any other text, even "0", marks the link.
            if (value.trim().isEmpty() == false) {
                this.adjacency.get(row).add(col);
            }
        }
    }

    /**
     * Per-node base attack stamina cost and map environment, keyed by Tier with NodeStatColumn
     * columns.
     */
    static class NodeStats extends VGOGeneralStats {

        EnumMap<Tier, Integer> baseAttackStaminaCosts;
        EnumMap<Tier, MapBackground> environments;

        NodeStats() {
            super(new ClassRef<>(Tier.class), new ClassRef<>(NodeStatColumn.class));
            loadFile("war_node_stats.tab");
        }

        /**
         * A missing DEFAULT row is not reported; missing rows for other nodes go to the superclass
         * log.
         */
        @Override protected final void logMissingRow(String tableName, Object rowKey) {
            Tier secondEnum = (Tier)rowKey;
            if (secondEnum == Tier.DEFAULT) {
                return;
            }
            super.logMissingRow(tableName, secondEnum);
        }

        @Override
        protected final void onParsed(int rows, int columns) {
            // Fresh maps each time onParsed runs, so nodes removed from the file lose their old
            // values.
            this.baseAttackStaminaCosts = new EnumMap<>(Tier.class);
            this.environments = new EnumMap<>(Tier.class);
        }

        @Override protected final void storeCell(Object rowKey, Object columnKey, String value) {
            Tier row = (Tier)rowKey;
            NodeStatColumn col = (NodeStatColumn)columnKey;
            switch (col) {
                case BASE_ATTACK_STAMINA_COST:
                    this.baseAttackStaminaCosts.put(row, ValueParser.parseInt(value));
                    break;
                case ENVIRONMENT:
                    // A name that matches no MapBackground is stored as DEFAULT.
                    environments.put(row, GameHelper.enumByName(MapBackground.class, value, MapBackground.DEFAULT));
                    break;
                default:
                    break;
            }
        }
    }
}
