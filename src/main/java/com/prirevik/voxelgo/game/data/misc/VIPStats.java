/*
 * A singleton that loads vipstats.tab through BaseStats, keeping one EnumMap of perk values per
 * row, where the row index is the VIP level. The getters read those maps: a missing perk counts as
 * 0 with a warning, and the scans walk levels 0 through maxLevel.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.game.data.BaseStats;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class VIPStats extends BaseStats {
	private static final Log log = CallerLogFactory.getLog();

	private static VIPStats instance = new VIPStats();

	public static VIPStats getInstance() {
		return instance;
	}

	private VIPStats() {
		super("TWENTY", BonusType.class);

		loadFile("vipstats.tab");
	}

	@Override
	protected final void onParsed(int rows, int skip) {
		// Levels are row indexes, so 6 rows give levels 0 to 5.
		maxLevel = rows - 1;
		perLevelPerks = new EnumMap[rows];
		for (int i = 0; i < rows; i++) {
			perLevelPerks[i] = new EnumMap<>(BonusType.class);
		}
	}

	@Override
	protected final void loadValue(int idx, @SuppressWarnings("rawtypes") Enum dataType, String value) {
		BonusType perk = (BonusType)dataType;

		// A cell that is not an integer makes Integer.parseInt throw NumberFormatException, so the
		// loader gets the failure rather than a default.
		perLevelPerks[idx].put(perk, Integer.parseInt(value));
	}

	@Override
	protected final void logUnknownColumn(String message, String name) {
		// A TRAVEL_PURCHASE column is ignored without a log message; other unknown columns are
		// still reported.
		switch (name) {
			case "TRAVEL_PURCHASE":
				break;
			default:
				super.logUnknownColumn(message, name);
		}
	}

	public static int getPerkValue(int level, BonusType perk) {
		Map<BonusType, Integer> levelPerksByType = instance.perLevelPerks[level];
		int value = 0;
		if (levelPerksByType.containsKey(perk)) {
			value = levelPerksByType.get(perk);
		} else {
			log.warn("Missing value for VIP" + level + " " + perk.name());
		}
		return value;
	}

	public static int getFirstLevelWithPerk(BonusType perk) {
		return getFirstLevelWithAmount(perk, 1);
	}

	/**
	 * Returns the lowest level whose value reaches the amount, or -1 if none does; levels with no
	 * value count as 0 and log a warning.
	 */
	public static int getFirstLevelWithAmount(BonusType perk, int amount) {
		for (int i = 0; i <= instance.maxLevel; i++) {
			if (getPerkValue(i, perk) >= amount) {
				return i;
			}
		}
		return -1;
	}

	private Map<BonusType, Integer>[] perLevelPerks;

	/**
	 * Reads the row one above the given level. That row must exist and hold VIP_TICKETS, because
	 * unboxing a missing value throws NullPointerException.
	 */
	public static int getTicketCount(int level) {
		return instance.perLevelPerks[level + 1].get(BonusType.VIP_TICKETS);
	}

	/**
	 * Lists perks whose value differs between vipLevel - 1 and vipLevel, leaving out VIP_TICKETS;
	 * vipLevel must be at least 1 so the lower row exists.
	 */
	public static Iterable<BonusType> getChangedPerks(int vipLevel) {
		List<BonusType> changedPerks = new LinkedList<>();
		for (BonusType perk : BonusType.values()) {
			if (perk == BonusType.VIP_TICKETS) continue;
			if (getPerkValue(vipLevel - 1, perk) != getPerkValue(vipLevel, perk)) {
				changedPerks.add(perk);
			}
		}

		return changedPerks;
	}

	public static int getMaxLevel() {
		return instance.maxLevel;
	}

	/** Levels run from 0 to getMaxLevel(). */
	public static int getLevelCount() {
		return getMaxLevel() + 1;
	}
}
