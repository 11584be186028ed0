/*
 * Holds the merchant data tables and serves lookups built on them. Each stats object is built in a
 * static field, and the general stats objects call loadFile in their constructors; their onParsed
 * and storeCell overrides then fill the maps and arrays that the static getters read.
 * MerchantConstantStats writes into the shared static constants map rather than into its own
 * fields. rollDisplayRewards picks the peddler or black market drop table, generates actions from
 * its DISPLAY table under a lock on that table, and turns them into reward drops through
 * GameHelper.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.random.RandomPicker;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.DropTableStats;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.FeatureFlags;
import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import java.util.EnumMap;
import java.util.ArrayList;

public abstract class MerchantStats {
    private static TypeStats typeStats = new TypeStats();
    private static CostStats costStats = new CostStats();
    private static MerchantConstantStats constantStats = new MerchantConstantStats();
    private static final NormalDropStats normalDropStats = new NormalDropStats();
    private static final CryptDropStats cryptDropStats = new CryptDropStats();
    private static final BattleArenaDropStats battleArenaDropStats = new BattleArenaDropStats();
    private static final ExpeditionDropStats expeditionDropStats = new ExpeditionDropStats();
    private static final WarDropStats warDropStats = new WarDropStats();
    private static final RoyalTournamentDropStats royalTournamentDropStats = new RoyalTournamentDropStats();

    private static PeddlerDropStats peddlerDropStats = new PeddlerDropStats();
    private static BlackMarketDropStats blackMarketDropStats = new BlackMarketDropStats();
    
    /**
     * Gathers all eleven stats objects so callers can reach them through getAllStats; it captures
     * the objects that exist when the class initializes.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(
            typeStats, costStats, constantStats, normalDropStats, cryptDropStats, battleArenaDropStats, expeditionDropStats, warDropStats, peddlerDropStats, blackMarketDropStats, royalTournamentDropStats);
    
    /**
     * Replaced with a fresh EnumMap each time MerchantConstantStats finishes parsing, then filled
     * by its storeCell.
     */
    static Map<MarketTimingKey, Integer> constants;

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static int getConstant(MarketTimingKey key) {
        if (key == MarketTimingKey.FOUND_DURATION) {
            FeatureFlags flags = FeatureFlags.getInstance();
            if (flags.flagThree) {
            }
        }
        // A key with no row in the constants file yields 0 rather than an error.
        Integer value = constants.get(key);
        return (value == null) ? 0 : value;
    }
    public static Iterable<Long> getRefreshTimes(MerchantType type) {
        Iterable<Long> result = typeStats.refreshTimes.get(type);
        // A merchant type with no REFRESH_TIMES cell gets an empty list, so callers can iterate
        // without a null check.
        return (result == null) ? Collections.emptyList() : result;
    }
    /**
     * Adds the type's cost offset to one more than the refresh count and clamps the result to the
     * last cost row; for example offset 2 and 0 refreshes read costs[3], and with 5 cost rows
     * (length 6) offset 4 and 3 refreshes read costs[5]. The type must have a REFRESH_COST_OFFSET
     * entry, because unboxing a missing offset throws NullPointerException.
     */
    public static int getRefreshCost(MerchantType type, int merchantsRefreshed) {
        int costIndex = Math.min(typeStats.refreshCosts.get(type) + (merchantsRefreshed + 1), costStats.costs.length - 1);
        return costStats.costs[costIndex];
    }
    public static ResourceType getRefreshResourceType(MerchantType type) {
        ResourceType result = typeStats.refreshResourceTypes.get(type);
        // Types without a REFRESH_RESOURCE_TYPE cell fall back to ResourceType.DEFAULT.
        return (result == null) ? ResourceType.DEFAULT : result;
    }

    /**
     * Only the peddler and black market tables are built with a DISPLAY table, so every other
     * merchant type returns an empty list without rolling.
     */
    public static List<RewardDrop> rollDisplayRewards(MerchantType forType, PlayerContext context) {
        DropTableStats dropStats = null;
        switch (forType) {
            case PEDDLER:
                dropStats = peddlerDropStats;
                break;
            case BLACK_MARKET:
                dropStats = blackMarketDropStats;
                break;
            default:
                return Collections.emptyList();
        }

        TeamBehaviorContext behaviorContext = new TeamBehaviorContext(context);

        List<com.prirevik.common.behavior.BehaviorAction> rewards;
        // Locking on the table object means callers that share it generate from it one at a time.
        synchronized (dropStats) {
            rewards = dropStats.getResult().generateFrom("DISPLAY", behaviorContext, RandomPicker.getRandom());
        }
        // The false flag is passed unchanged to GameHelper.rollRewards, which turns the generated
        // actions into RewardDrop entries for this player.
        return GameHelper.rollRewards(context, rewards, false);
    }

    static class BattleArenaDropStats extends VGODropTableStats<TeamBehaviorContext> {
        public BattleArenaDropStats() { super("battleMerchantDrops.tab", new MerchantTableStats()); }
    }

    static class BlackMarketDropStats extends VGODropTableStats<TeamBehaviorContext> {
        /**
         * Like PeddlerDropStats, built with the ROOT and DISPLAY names that rollDisplayRewards
         * relies on.
         */
        protected BlackMarketDropStats() { super("blackMarketMerchantDrops.tab", new MerchantTableStats("ROOT", "DISPLAY")); }
    }

    /**
     * Maps each integer row key, the refresh step, to a refresh cost.
     */
    static class CostStats extends VGOGeneralStats {
        int[] costs;
        CostStats() {
            super(Parser.DEFAULT, new ClassRef<>(CostKind.class));
            loadFile("merchantrefreshstats.tab");
        }
        @Override
        protected final void onParsed(int size, int rows) {
            // The array gets one slot more than the row count, so row keys 0 through size can be
            // used directly as indexes.
            costs = new int[size + 1];
        }
        @Override
        protected final void storeCell(Object o1, Object o2, String str) {
            Integer refreshes = (Integer)o1;
            CostKind kind  = (CostKind)o2;
            switch (kind) {
                case COST:
                    // A cell that does not parse falls back to ten times the row number, so row 3
                    // becomes 30.
                    costs[refreshes] = ValueParser.parseIntOrDefault(str, refreshes * 10);
                    break;
                default:
                    break;
            }
        }
    }

    static class CryptDropStats extends VGODropTableStats<TeamBehaviorContext> {
        public CryptDropStats() { super("cryptMerchantDrops.tab", new MerchantTableStats()); }
    }

    static class ExpeditionDropStats extends VGODropTableStats<TeamBehaviorContext> {
        public ExpeditionDropStats() { super("expeditionMerchantDrops.tab", new MerchantTableStats()); }
    }

    /**
     * Rows are MarketTimingKey names and the one used column is VALUE; each parsed value goes into
     * the static constants map.
     */
    static class MerchantConstantStats extends VGOGeneralStats {
        protected MerchantConstantStats() {
            super(new ClassRef<>(MarketTimingKey.class), new ClassRef<>(MerchantValueKind.class));
            loadFile("merchantConstants.tab");
        }
        @Override
        protected final void onParsed(int rowCount, int column) {
            MerchantStats.constants = new EnumMap<>(MarketTimingKey.class);
        }
        @Override
        protected final void storeCell(Object o1, Object o2, String str) {
            MarketTimingKey timingKey = (MarketTimingKey)o1;
            MerchantValueKind kind     = (MerchantValueKind)o2;
            switch (kind) {
                case VALUE:
                    try {
                        int value = Integer.parseInt(str);
                        MerchantStats.constants.put(timingKey, value);
                    } catch (NumberFormatException e) {
                        // not a plain number, read it as a duration
                        MerchantStats.constants.put(timingKey, (int) ValueParser.parseDuration(str));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    static class NormalDropStats extends VGODropTableStats<TeamBehaviorContext> {
        public NormalDropStats() {
            super("normalMerchantDrops.tab", new MerchantTableStats());
        }
    }

    static class PeddlerDropStats extends VGODropTableStats<TeamBehaviorContext> {
        public PeddlerDropStats() { super("peddlerMerchantDrops.tab", new MerchantTableStats("ROOT", "DISPLAY")); }
    }

    static class RoyalTournamentDropStats extends VGODropTableStats<TeamBehaviorContext> {
        public RoyalTournamentDropStats() {
            super("royalTMerchantDrops.tab", new MerchantTableStats());
        }
    }

    /**
     * One row per merchant type, giving its refresh cost offset, its refresh resource type and its
     * list of refresh times.
     */
    static class TypeStats extends VGOGeneralStats {
        protected Map<MerchantType, Integer>        refreshCosts;
        protected Map<MerchantType, ResourceType>   refreshResourceTypes;
        protected Map<MerchantType, List<Long>>     refreshTimes;
        protected TypeStats() {
            super(new ClassRef<>(MerchantType.class), new ClassRef<>(RefreshField.class));
            loadFile("merchantstats.tab");
        }

        @Override
        protected final void logUnknownRow(String message, String name) {
            switch (name) {
                case "PORTAL":
                    break;
                default:
                    super.logUnknownRow(message, name);
            }
        }
        @Override
        protected final void onParsed(int size, int rows) {
            refreshCosts = new EnumMap<>(MerchantType.class);
            refreshResourceTypes = new EnumMap<>(MerchantType.class);
            refreshTimes = new EnumMap<>(MerchantType.class);
        }
        @Override
        protected final void logMissingColumn(String message, Object obj) {
            MerchantType merchantType = (MerchantType)obj;
            // The DEFAULT row may leave columns empty without a log message.
            if (merchantType == MerchantType.DEFAULT) {
                return;
            }
            super.logMissingColumn(message, obj);
        }
        @Override
        protected final void storeCell(Object o1, Object o2, String str) {
            MerchantType merchantType   = (MerchantType)o1;
            RefreshField refreshField    = (RefreshField)o2;
            switch (refreshField) {
                case REFRESH_COST_OFFSET:
                    // An offset that does not parse counts as 0, so that type's refresh cost index
                    // starts at 1.
                    int costOffset = ValueParser.parseIntOrDefault(str, 0);
                    refreshCosts.put(merchantType, costOffset);
                    break;
                case REFRESH_RESOURCE_TYPE:
                    // A name that matches no ResourceType falls back to DEFAULT.
                    ResourceType resourceType = GameHelper.enumByName(ResourceType.class, str, ResourceType.DEFAULT);
                    refreshResourceTypes.put(merchantType, resourceType);
                    break;
                case REFRESH_TIMES:
                    List<Long> times = new ArrayList<>();
                    // All whitespace is removed before the comma split, so "1.5, 6" gives
                    // 5,400,000 and 21,600,000. An empty piece makes Double.parseDouble throw
                    // NumberFormatException.
                    for (String time: str.replaceAll("\\s*", "").split(",")) {
                        // hours to milliseconds
                        long timesMs = (long)(Double.parseDouble(time) * 3.6E06);
                        times.add(timesMs);
                    }
                    refreshTimes.put(merchantType, times);
                    break;
            }
        }
    }

    static class WarDropStats extends VGODropTableStats<TeamBehaviorContext> {
    	public WarDropStats() { super("warMerchantDrops.tab", new MerchantTableStats()); }
    }
}
