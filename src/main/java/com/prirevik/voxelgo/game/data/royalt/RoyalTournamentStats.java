/*
 * Loads the royal tournament tables from tab files into static lookup structures and answers
 * reward, reset-cost and constant queries from them. Each stats object is built during class
 * initialization, and its constructor calls loadFile, so the data is in place once the class is
 * first used. Reward tables nest tier, then division, then a TreeMap keyed by a row's minimum
 * position, and a lookup picks the row whose minimum is the largest one not above the given
 * position. Constants start at the defaults in Constants and are replaced when
 * RoyalTournamentConstantsStats finishes loading.
 */
package com.prirevik.voxelgo.game.data.royalt;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.prirevik.common.stats.StatField;
import java.util.concurrent.TimeUnit;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import com.prirevik.common.stats.VGOGeneralStats;

public class RoyalTournamentStats {
    /**
     * Package-private and non-final so RoyalTournamentConstantsStats can replace it after loading;
     * until then the getters return the field defaults.
     */
    static Constants constants = new Constants();
    private static final VGOConstantStats<Constants> constantsStats = new RoyalTournamentConstantsStats("royal_tournament_constants.tab",
            Constants.class);
    private static final PerFightRewardStats perFightRewardStats = new PerFightRewardStats();
    private static final WeeklyRewardStats weeklyRewardStats = new WeeklyRewardStats();
    private static final PromotionRewardStats promotionRewardStats = new PromotionRewardStats();
    private static final ResetStats resetStats = new ResetStats();
    /**
     * Assigned in the static block at the end; static initializers run in textual order, so every
     * stats field above already exists when the list is built.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats;

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    /**
     * With rows at minimum positions 1, 4 and 11, position 7 gets the row at 4 and position 20
     * gets the row at 11. The tier and division must have rows and the position must reach the
     * smallest minimum; otherwise a lookup returns null and the chained call throws a
     * NullPointerException.
     */
    public static PerFightReward getPerFightReward(ArenaTier tier, int division, int position) {
        return (PerFightReward) perFightRewardStats.rewards.get(tier).get(Integer.valueOf(division)).floorEntry(position).getValue();
    }

    public static WeeklyReward getWeeklyReward(ArenaTier tier, int division, int position) {
        return (WeeklyReward) weeklyRewardStats.rewards.get(tier).get(Integer.valueOf(division)).floorEntry(position).getValue();
    }

    /**
     * Gathers the distinct maxPosition values of every weekly row in the tier and division; the
     * HashSet drops duplicates and keeps no order.
     */
    public static Set<Integer> getWeeklyMaxPositions(ArenaTier tier, int division) {
        Set<Integer> maxPositions = new HashSet();
        for (WeeklyReward weeklyReward : weeklyRewardStats.rewards.get(tier).get(Integer.valueOf(division)).values()) {
            maxPositions.add(Integer.valueOf(weeklyReward.maxPosition));
        }
        return maxPositions;
    }

    /**
     * The index is count + 1, capped at the last slot: with five slots, count 0 reads slot 1,
     * count 2 reads slot 3, and count 7 is capped to 3 and reads slot 4.
     */
    public static int getResetCost(int count) {
        return resetStats.costs[(count > resetStats.costs.length - 2 ? resetStats.costs.length - 2 : count) + 1];
    }

    public static int getAttackPointMax() {
        return constants.ATTACK_POINT_MAX;
    }

    public static long getAttackPointInterval() {
        return constants.ATTACK_POINT_INTERVAL;
    }

    public static float getPointsPerHp() {
        return constants.POINTS_PER_HP;
    }

    public static int getCohortPromoteDemoteMinSize() {
        return constants.COHORT_PROMOTE_DEMOTE_MIN_SIZE;
    }

    static {
        List<? extends GeneralStats<?, ?>> statsList = Arrays.asList(new GeneralStats<?, ?>[]{constantsStats, perFightRewardStats, weeklyRewardStats,
                promotionRewardStats, resetStats});
        allStats = statsList;
    }

    /**
     * Defaults used before the constants file loads; ATTACK_POINT_INTERVAL starts at three hours
     * in milliseconds, 10,800,000.
     */
    public static class Constants {
        public int ATTACK_POINT_MAX = 3;
        @StatField
        public long ATTACK_POINT_INTERVAL = TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS);
        public float POINTS_PER_HP = 1.0f;
        public int COHORT_PROMOTE_DEMOTE_MIN_SIZE = 10;
    }

    static class PerFightRewardStats extends RowGeneralStats {
        Map<ArenaTier, Map<Integer, NavigableMap<Integer, PerFightReward>>> rewards;

        @Override
        protected final void flushRow(Object id, Map row) {
            // Unknown tier names fall back to ArenaTier.DEFAULT, and an unparsable division or
            // minimum position falls back to 0, so such rows are filed under those keys.
            ArenaTier tier = (ArenaTier) GameHelper.enumByName(ArenaTier.class, (String) row.get(PerFightRewardKey.TIER), ArenaTier.DEFAULT);
            int division = ValueParser.parseIntOrDefault((String) row.get(PerFightRewardKey.DIVISION), 0);
            int minRank = ValueParser.parseIntOrDefault((String) row.get(PerFightRewardKey.MIN_POS), 0);
            // flushRow needs onParsed to have created this.rewards first; the nested maps are
            // created lazily on the first row of each tier and division.
            Map<Integer, NavigableMap<Integer, PerFightReward>> tierMap = (Map)this.rewards.get(tier);
            if (tierMap == null) {
                tierMap = new HashMap();
                this.rewards.put(tier, tierMap);
            }
            NavigableMap<Integer, PerFightReward> rewardMap = (NavigableMap)tierMap.get(division);
            if (rewardMap == null) {
                rewardMap = new TreeMap();
                tierMap.put(division, rewardMap);
            }
            // Rows that share tier, division and minimum position reuse one object, so the later
            // row's multiplier overwrites the earlier one.
            PerFightReward reward = (PerFightReward)rewardMap.get(minRank);
            if (reward == null) {
                reward = new PerFightReward();
                rewardMap.put(minRank, reward);
            }
            int maxRank = ValueParser.parseIntOrDefault((String) row.get(PerFightRewardKey.MAX_POS), 0);
            // An unparsable multiplier becomes 1.
            reward.goldMultiplier = ValueParser.parseFloatOrDefault((String) row.get(PerFightRewardKey.GOLD_MULT_FIGHT), 1f);
        }

        PerFightRewardStats() {
            super(Parser.INTEGER, new ClassRef<>(PerFightRewardKey.class));
            loadFile("royal_tournament_per_fight_rewards.tab");
        }

        @Override
        protected final void onParsed(int unused1, int unused2) {
            super.onParsed(unused1, unused2);
            // A fresh EnumMap replaces any earlier one, so each parse fills an empty table.
            this.rewards = new EnumMap<>(ArenaTier.class);
        }
    }

    static class PromotionRewardStats extends RowGeneralStats {
        private Map<ArenaTier, Map<Integer, PromotionReward>> rewards;

        @Override
        protected final void flushRow(Object id, Map row) {
            ArenaTier tier = (ArenaTier)GameHelper.enumByName(ArenaTier.class, (String) row.get(PromotionRewardKey.TIER), ArenaTier.DEFAULT);
            int division = ValueParser.parseIntOrDefault((String) row.get(PromotionRewardKey.DIVISION), 0);
            // Promotion rewards are kept once per tier and division, with no position level, and
            // this map also comes from onParsed.
            Map<Integer, PromotionReward> tierMap = (Map)this.rewards.get(tier);
            if (tierMap == null) {
                tierMap = new HashMap();
                this.rewards.put(tier, tierMap);
            }
            PromotionReward reward = (PromotionReward)tierMap.get(division);
            if (reward == null) {
                reward = new PromotionReward();
                tierMap.put(division, reward);
            }
            int diamonds = ValueParser.parseIntOrDefault((String) row.get(PromotionRewardKey.DIAMONDS), 0);
            int xpResource = ValueParser.parseIntOrDefault((String) row.get(PromotionRewardKey.XP_RESOURCE), 0);
            int royalTokens = ValueParser.parseIntOrDefault((String) row.get(PromotionRewardKey.ROYAL_TOKENS), 0);
        }

        PromotionRewardStats() {
            super(Parser.INTEGER, new ClassRef<>(PromotionRewardKey.class));
            loadFile("royal_tournament_promotion_rewards.tab");
        }

        @Override
        protected final void onParsed(int unused1, int unused2) {
            super.onParsed(unused1, unused2);
            this.rewards = new EnumMap<>(ArenaTier.class);
        }
    }

    /**
     * Holds reset costs in an array indexed by row id, which getResetCost reads.
     */
    static class ResetStats extends VGOGeneralStats {
        int[] costs;

        @Override
        protected final void storeCell(Object rowKey, Object columnKey, String value) {
            // The row key is used directly as the array index, so ids must lie between 0 and
            // rowCount.
            int id = ((Integer)rowKey).intValue();
            switch ((ResetCostKey) columnKey) {
                case COST:
                    // Only COST cells are stored and other columns are ignored; an unparsable cost
                    // becomes 500.
                    this.costs[id] = ValueParser.parseIntOrDefault(value, 500);
                    return;
                default:
            }
        }

        ResetStats() {
            super(Parser.INTEGER, new ClassRef<>(ResetCostKey.class));
            loadFile("royal_tournament_reset_costs.tab");
        }

        @Override
        protected final void onParsed(int rowCount, int unused) {
            // One slot more than the row count, so ids from 0 to rowCount fit; if ids start at 1,
            // slot 0 stays 0.
            this.costs = new int[(rowCount + 1)];
        }
    }

    static class WeeklyRewardStats extends RowGeneralStats {
        Map<ArenaTier, Map<Integer, NavigableMap<Integer, WeeklyReward>>> rewards;

        @Override
        protected final void flushRow(Object id, Map row) {
            // Uses the same nesting and fallbacks as the per-fight rewards; rows that share tier,
            // division and minimum position overwrite one shared object.
            ArenaTier tier = (ArenaTier) GameHelper.enumByName(ArenaTier.class, (String) row.get(WeeklyRewardKey.TIER), ArenaTier.DEFAULT);
            int division = ValueParser.parseIntOrDefault((String) row.get(WeeklyRewardKey.DIVISION), 0);
            int minRank = ValueParser.parseIntOrDefault((String) row.get(WeeklyRewardKey.MIN_POS), 0);
            Map<Integer, NavigableMap<Integer, WeeklyReward>> tierMap = (Map)this.rewards.get(tier);
            if (tierMap == null) {
                tierMap = new HashMap();
                this.rewards.put(tier, tierMap);
            }
            NavigableMap<Integer, WeeklyReward> rewardMap = (NavigableMap)tierMap.get(division);
            if (rewardMap == null) {
                rewardMap = new TreeMap();
                tierMap.put(division, rewardMap);
            }
            WeeklyReward reward = (WeeklyReward) rewardMap.get(minRank);
            if (reward == null) {
                reward = new WeeklyReward();
                rewardMap.put(minRank, reward);
            }
            // An unparsable cell gives a maxPosition of 0, a multiplier of 1 and royal tokens of
            // 0.
            reward.maxPosition = ValueParser.parseIntOrDefault((String) row.get(WeeklyRewardKey.MAX_POS), 0);
            reward.goldMultiplier = ValueParser.parseFloatOrDefault((String) row.get(WeeklyRewardKey.GOLD_MULT_WEEK), 1f);
            reward.royalTokens = ValueParser.parseIntOrDefault((String) row.get(WeeklyRewardKey.ROYAL_TOKENS), 0);
        }

        WeeklyRewardStats() {
            super(Parser.INTEGER, new ClassRef<>(WeeklyRewardKey.class));
            loadFile("royal_tournament_weekly_rewards.tab");
        }

        @Override
        protected final void onParsed(int unused1, int unused2) {
            super.onParsed(unused1, unused2);
            this.rewards = new EnumMap<>(ArenaTier.class);
        }
    }
}
