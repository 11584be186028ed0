package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;

/**
 * The rewards of the battle arena and the coliseum: the promotion reward of each tier and
 * division, and the daily reward of each rank in them. Each loader fills its map when its table
 * is read.
 */
public class ArenaStats {
	static Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaReward>>> arenaDailyRewards;
	static Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaReward>>> coliseumDailyRewards;
	static Map<ArenaTier, Map<Integer, ArenaReward>> arenaPromotionRewards;
	static Map<ArenaTier, Map<Integer, ArenaReward>> coliseumPromotionRewards;

	private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(new ArenaDailyRewardsLoader(),
			new ColiseumDailyRewardsLoader(), new ArenaPromotionRewardsLoader(), new ColiseumPromotionRewardsLoader(), statsLoader());

	private static ArenaStatsLoader statValues;

	private static ArenaStatsLoader statsLoader() {
		if (statValues == null) {
			statValues = new ArenaStatsLoader();
		}
		return statValues;
	}

	public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
		return allStats;
	}

	private static Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaReward>>> daily(ArenaPromotionType type) {
		return type == ArenaPromotionType.COLISEUM ? coliseumDailyRewards : arenaDailyRewards;
	}

	/** The reward for reaching the given tier and division; an empty reward if none is listed. */
	public static ArenaReward getPromotionReward(ArenaTier tier, int division, ArenaPromotionType type) {
		Map<ArenaTier, Map<Integer, ArenaReward>> rewards = type == ArenaPromotionType.COLISEUM ? coliseumPromotionRewards : arenaPromotionRewards;
		Map<Integer, ArenaReward> divisions = rewards == null ? null : rewards.get(tier);
		ArenaReward reward = divisions == null ? null : divisions.get(division);
		return reward == null ? new ArenaReward() : reward;
	}

	/**
	 * The battle arena's reward for reaching the tier (the arena info popup shows it for the
	 * season's top tier): the promotion reward of the tier's first listed division; an empty
	 * reward if the tier has none.
	 */
	public static ArenaReward getRewards(ArenaTier tier) {
		Map<Integer, ArenaReward> divisions = arenaPromotionRewards == null ? null : arenaPromotionRewards.get(tier);
		if (divisions == null || divisions.isEmpty()) {
			return new ArenaReward();
		}
		return getPromotionReward(tier, Collections.min(divisions.keySet()), ArenaPromotionType.BATTLE_ARENA);
	}

	private static NavigableMap<Integer, ArenaReward> ranks(ArenaTier tier, int division, ArenaPromotionType type) {
		Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaReward>>> rewards = daily(type);
		Map<Integer, NavigableMap<Integer, ArenaReward>> divisions = rewards == null ? null : rewards.get(tier);
		return divisions == null ? null : divisions.get(division);
	}

	/**
	 * The daily reward of a rank: the row with the greatest listed rank not above it, so a row for
	 * rank 4 also covers ranks 5 and on until the next row.
	 */
	public static ArenaReward getReward(ArenaTier tier, int division, int rank, ArenaPromotionType type) {
		NavigableMap<Integer, ArenaReward> ranks = ranks(tier, division, type);
		Map.Entry<Integer, ArenaReward> entry = ranks == null ? null : ranks.floorEntry(rank);
		return entry == null ? new ArenaReward() : entry.getValue();
	}

	/** The ranks at which the daily reward of a tier and division changes. */
	public static Set<Integer> getRewardRanks(ArenaTier tier, int division, ArenaPromotionType type) {
		NavigableMap<Integer, ArenaReward> ranks = ranks(tier, division, type);
		return ranks == null ? Collections.<Integer>emptySet() : ranks.keySet();
	}

	/** The ranks at which the daily reward changes, in order, for the rank panel. */
	public static List<Integer> getValidRanks(ArenaTier tier, int division, ArenaPromotionType type) {
		return new ArrayList<Integer>(getRewardRanks(tier, division, type));
	}

	/** The value of an arena stat for an arena type (the first entry of a list). */
	public static int getValue(ArenaStat stat, ArenaPromotionType type) {
		return (int) statsLoader().get(stat, type, 0);
	}

	/** Diamonds for the next reset of the attempts, after the given number of bought resets. */
	public static int getResetCost(int purchases) {
		return (int) statsLoader().get(ArenaStat.RESET_COST, ArenaPromotionType.DEFAULT, purchases);
	}

	/** Diamonds to skip the given number of ranks. */
	public static int getSkipCost(int ranksToGo) {
		return (int) statsLoader().get(ArenaStat.SKIP_COST, ArenaPromotionType.DEFAULT, ranksToGo);
	}

	/** Hero xp that each hero gains from an arena fight at the given team level. */
	public static int getHeroXp(int teamLevel) {
		return (int) statsLoader().get(ArenaStat.HERO_XP, ArenaPromotionType.DEFAULT, teamLevel);
	}

	/** Milliseconds a rank of the tier is held; 0 means no cooldown. */
	public static long getRankDuration(ArenaTier tier, int index, ArenaPromotionType type) {
		return statsLoader().get(ArenaStat.RANK_DURATION, type, tier.ordinal());
	}
}
