/*
 * Buffers the cells of one daily reward row at a time and turns each finished row into an
 * ArenaReward filed under its tier, division and rank. The buffered row is flushed when the next
 * row key arrives, and onParseComplete flushes the last row. Subclasses supply the map the rows go
 * into.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Reads a daily arena reward table: each row gives the reward of a tier and division from the
 * rank in its RANK column on, up to the next listed rank.
 */
abstract class RewardLoaderBase extends VGOGeneralStats {

	private final EnumMap<RewardColumn, String> pendingEntries = new EnumMap<>(RewardColumn.class);
	/**
	 * -1 means that no row is buffered, so a row whose key is -1 never triggers a flush when the
	 * next row starts.
	 */
	private int pendingKey = -1;

	protected RewardLoaderBase(String statsFilename) {
		super(Parser.INTEGER, new ClassRef<>(RewardColumn.class));
		loadFile(statsFilename);
	}

	@Override
	protected final void storeCell(Object key, Object col, String value) {
		int keyInt = (Integer) key;
		// A key that differs from the buffered one closes the buffered row. A row's cells must
		// arrive one after another, or the row is stored twice, once for each part.
		if (pendingKey != -1 && pendingKey != keyInt) {
			flushPending();
		}
		pendingKey = keyInt;
		pendingEntries.put((RewardColumn) col, value);
	}

	@Override
	protected final void onParsed(int rows, int columns) {
		// initStorage runs here so that storage() exists before any flush writes to it. The
		// pending state is reset so that nothing left from an earlier parse joins this one.
		initStorage();
		pendingKey = -1;
		pendingEntries.clear();
	}

	@Override
	protected final void onParseComplete() {
		// The final row has no later key to flush it, so it is written here.
		flushPending();
	}

	private void flushPending() {
		if (pendingEntries.isEmpty()) {
			return;
		}
		ArenaTier tier = GameHelper.enumByName(ArenaTier.class, pendingEntries.get(RewardColumn.TIER), ArenaTier.DEFAULT);
		int division = ValueParser.parseIntOrDefault(pendingEntries.get(RewardColumn.DIVISION), 0);
		// Missing or unreadable cells fall back to defaults: the tier to ArenaTier.DEFAULT, the
		// division to 0, the rank to 1 and each amount to 0. For example, DIVISION "2" with an
		// empty RANK is filed as division 2, rank 1.
		int rank = ValueParser.parseIntOrDefault(pendingEntries.get(RewardColumn.RANK), 1);
		ArenaReward reward = new ArenaReward();
		reward.diamonds = ValueParser.parseIntOrDefault(pendingEntries.get(RewardColumn.DIAMONDS), 0);
		reward.fightTokens = ValueParser.parseIntOrDefault(pendingEntries.get(RewardColumn.FIGHT_TOKENS), 0);
		reward.xpResource = ValueParser.parseIntOrDefault(pendingEntries.get(RewardColumn.XP_RESOURCE), 0);
		reward.gold = ValueParser.parseIntOrDefault(pendingEntries.get(RewardColumn.GOLD), 0);
		Map<Integer, NavigableMap<Integer, ArenaReward>> divisions = storage().get(tier);
		if (divisions == null) {
			divisions = new HashMap<>();
			storage().put(tier, divisions);
		}
		NavigableMap<Integer, ArenaReward> ranks = divisions.get(division);
		if (ranks == null) {
			ranks = new TreeMap<>();
			divisions.put(division, ranks);
		}
		// The TreeMap keeps ranks ordered for floorEntry lookups. When two rows share tier,
		// division and rank, the later row replaces the earlier one.
		ranks.put(rank, reward);
		pendingEntries.clear();
	}

	protected abstract void initStorage();

	protected abstract Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaReward>>> storage();
}
