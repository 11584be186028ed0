package com.prirevik.voxelgo.game.data.royalt;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoyalTournamentStats {
    /**
     * Not final, because RoyalTournamentConstantsStats replaces it when the constants file loads.
     * Until then the getters read the defaults.
     */
    static RoyalTournamentStats$Constants constants = new RoyalTournamentStats$Constants();
    private static final VGOConstantStats<RoyalTournamentStats$Constants> constantsStats = new RoyalTournamentConstantsStats("royal_tournament_constants.tab",
            RoyalTournamentStats$Constants.class);
    private static final RoyalTournamentStats$PerFightRewardStats perFightRewardStats = new RoyalTournamentStats$PerFightRewardStats();
    private static final RoyalTournamentStats$WeeklyRewardStats weeklyRewardStats = new RoyalTournamentStats$WeeklyRewardStats();
    private static final RoyalTournamentStats$PromotionRewardStats promotionRewardStats = new RoyalTournamentStats$PromotionRewardStats();
    private static final RoyalTournamentStats$ResetStats resetStats = new RoyalTournamentStats$ResetStats();
    private static final List<? extends GeneralStats<?, ?>> allStats;

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static PerFightReward getPerFightReward(ArenaTier tier, int division, int position) {
        // Takes the row with the greatest minimum position not above position, e.g. with rows at 1
        // and 11, position 7 gets the row at 1. Throws NullPointerException if the tier, the
        // division or a floor row is missing.
        return (PerFightReward) perFightRewardStats.rewards.get(tier).get(Integer.valueOf(division)).floorEntry(position).getValue();
    }

    public static WeeklyReward getWeeklyReward(ArenaTier tier, int division, int position) {
        return (WeeklyReward) weeklyRewardStats.rewards.get(tier).get(Integer.valueOf(division)).floorEntry(position).getValue();
    }

    /**
     * Returns the distinct maximum positions of the division's weekly rows. Duplicate values
     * collapse.
     */
    public static Set<Integer> getWeeklyMaxPositions(ArenaTier tier, int division) {
        Set<Integer> maxPositions = new HashSet();
        for (WeeklyReward weeklyReward : weeklyRewardStats.rewards.get(tier).get(Integer.valueOf(division)).values()) {
            maxPositions.add(Integer.valueOf(weeklyReward.maxPosition));
        }
        return maxPositions;
    }

    public static int getResetCost(int count) {
        // Reads from index 1 up to length-1, and counts past length-2 reuse the last cost. E.g.
        // with length 5, count 0 reads costs[1] and count 9 reads costs[4].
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
        // All five tables, exposed through getAllStats.
        List<? extends GeneralStats<?, ?>> statsList = Arrays.asList(new GeneralStats<?, ?>[]{constantsStats, perFightRewardStats, weeklyRewardStats,
                promotionRewardStats, resetStats});
        allStats = statsList;
    }
}
