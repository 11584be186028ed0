package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.random.RandomUtils2;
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

/**
 * Static access to the merchant tables. The type, cost and constant tables call loadFile in their
 * constructors, so those files load when this class initializes.
 */
public abstract class MerchantStats {
    private static MerchantStats$TypeStats typeStats = new MerchantStats$TypeStats();
    private static MerchantStats$CostStats costStats = new MerchantStats$CostStats();
    private static MerchantStats$MerchantConstantStats constantStats = new MerchantStats$MerchantConstantStats();
    private static final MerchantStats$NormalDropStats normalDropStats = new MerchantStats$NormalDropStats();
    private static final MerchantStats$CryptDropStats cryptDropStats = new MerchantStats$CryptDropStats();
    private static final MerchantStats$BattleArenaDropStats battleArenaDropStats = new MerchantStats$BattleArenaDropStats();
    private static final MerchantStats$ExpeditionDropStats expeditionDropStats = new MerchantStats$ExpeditionDropStats();
    private static final MerchantStats$WarDropStats warDropStats = new MerchantStats$WarDropStats();
    private static final MerchantStats$RoyalTournamentDropStats royalTournamentDropStats = new MerchantStats$RoyalTournamentDropStats();

    private static MerchantStats$PeddlerDropStats peddlerDropStats = new MerchantStats$PeddlerDropStats();
    private static MerchantStats$BlackMarketDropStats blackMarketDropStats = new MerchantStats$BlackMarketDropStats();
    
    /**
     * Holds every merchant table, including the peddler and black market ones, so callers of
     * getAllStats see all eleven.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(
            typeStats, costStats, constantStats, normalDropStats, cryptDropStats, battleArenaDropStats, expeditionDropStats, warDropStats, peddlerDropStats, blackMarketDropStats, royalTournamentDropStats);
    
    /**
     * Filled only by MerchantConstantStats, which replaces the map on each parse; it is null until
     * that table has been parsed.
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
        // Keys missing from the constants file read as 0.
        Integer value = constants.get(key);
        return (value == null) ? 0 : value;
    }
    /**
     * Values are in milliseconds. A type with no REFRESH_TIMES entry gets an empty list.
     */
    public static Iterable<Long> getRefreshTimes(MerchantType type) {
        Iterable<Long> result = typeStats.refreshTimes.get(type);
        return (result == null) ? Collections.emptyList() : result;
    }
    public static int getRefreshCost(MerchantType type, int merchantsRefreshed) {
        // Index = the type's cost offset + refreshes so far + 1, capped at the last cost row. For
        // example, offset 2 with 3 refreshes gives row 6, and past the end the last price repeats.
        // A type with no offset entry unboxes null and throws NullPointerException.
        int costIndex = Math.min(typeStats.refreshCosts.get(type) + (merchantsRefreshed + 1), costStats.costs.length - 1);
        return costStats.costs[costIndex];
    }
    public static ResourceType getRefreshResourceType(MerchantType type) {
        ResourceType result = typeStats.refreshResourceTypes.get(type);
        // Types with no entry fall back to ResourceType.DEFAULT.
        return (result == null) ? ResourceType.DEFAULT : result;
    }

    /**
     * Only the peddler and black market have DISPLAY tables; every other type gets an empty list.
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

        List<com.prirevik.common.behavior.Action2> rewards;
        // Locks on the shared table, so rolls for the same merchant type run one at a time.
        synchronized (dropStats) {
            rewards = dropStats.getResult().generateFrom("DISPLAY", behaviorContext, RandomUtils2.getRandom());
        }
        return GameHelper.rollRewards(context, rewards, false);
    }
}
