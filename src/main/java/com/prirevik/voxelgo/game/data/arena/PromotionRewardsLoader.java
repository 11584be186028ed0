/*
 * Turns a promotion reward table, with integer row keys and RewardColumn columns, into a map from
 * tier to division to ArenaReward that a subclass supplies. The constructor loads the file
 * immediately. onParsed creates that storage and clears the row buffer. storeCell collects one row
 * at a time, and flushPending writes a finished row out when the row key changes and once more
 * from onParseComplete.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

abstract class PromotionRewardsLoader extends VGOGeneralStats {
	
	/**
	 * flushPending reads this map in RewardColumn declaration order, so TIER and DIVISION have to
	 * be met before the reward columns of the same row.
	 */
	private EnumMap<RewardColumn, String> pendingEntries = new EnumMap<>(RewardColumn.class);
	/**
	 * -1 means no row is buffered yet.
	 */
	private int pendingKey = -1;

	// Cells of one row are buffered and flushed once a new row key starts
	@Override
	protected final void storeCell(Object key, Object col, String value) {
		int keyInt = (Integer) key;
		RewardColumn column = (RewardColumn) col;
		if (pendingKey == -1) {
			pendingKey = keyInt;
		}
		// A new key means the previous row is finished. Example: cells for key 3 followed by one
		// for key 4 flush row 3 before key 4 starts buffering.
		if (pendingKey != keyInt) {
			flushPending();
			pendingKey = keyInt;
		}
		pendingEntries.put(column, value);
	}

	protected PromotionRewardsLoader(String statsFilename) {
		super(Parser.INTEGER, new ClassRef<>(RewardColumn.class));
		// The file is loaded during construction, so the subclass's initStorage and storage run
		// before its constructor body and must not rely on its instance fields.
		loadFile(statsFilename);
	}

	@Override
	protected final void onParsed(int maxCol, int maxRow) {
		initStorage();
		pendingKey = -1;
		pendingEntries.clear();
	}

	@Override
	protected final void onParseComplete() {
		// The last row has no following key to trigger its flush, so it is written here.
		flushPending();
	}

	private void flushPending() {
		// Tier and division carry forward from cell to cell within one row.
		int divId = 0;
		ArenaTier tier = null;
		for (Map.Entry<RewardColumn, String> entry : pendingEntries.entrySet()) {
			switch (entry.getKey()) {
			case DIAMONDS:
				// Reward values that fail to parse become 0, and the division's reward is created
				// on first use.
				storage().get(tier).computeIfAbsent(divId, k -> new ArenaReward()).diamonds = ValueParser.parseIntOrDefault(entry.getValue(), 0);
				break;
			case FIGHT_TOKENS:
				storage().get(tier).computeIfAbsent(divId, k -> new ArenaReward()).fightTokens = ValueParser.parseIntOrDefault(entry.getValue(), 0);
				break;
			case XP_RESOURCE:
				storage().get(tier).computeIfAbsent(divId, k -> new ArenaReward()).xpResource = ValueParser.parseIntOrDefault(entry.getValue(), 0);
				break;
			case DIVISION:
				divId = ValueParser.parseIntOrDefault(entry.getValue(), 0);
				// Example: a row with TIER X, DIVISION 2 and GOLD 100 ends with storage[X][2].gold
				// set to 100.
				if (!storage().get(tier).containsKey(divId)) {
					storage().get(tier).put(divId, new ArenaReward());
				}
				break;
			case GOLD:
				storage().get(tier).computeIfAbsent(divId, k -> new ArenaReward()).gold = ValueParser.parseIntOrDefault(entry.getValue(), 0);
				break;
			case TIER:
				// Unknown tier names fall back to ArenaTier.DEFAULT, so such rows share that
				// tier's divisions.
				tier = GameHelper.enumByName(ArenaTier.class, entry.getValue(), ArenaTier.DEFAULT);
				if (!storage().containsKey(tier)) {
					storage().put(tier, new HashMap<Integer, ArenaReward>());
				}
				break;
			default:
				break;
			}
		}
		pendingEntries.clear();
	}

	protected abstract void initStorage();

	protected abstract Map<ArenaTier, Map<Integer, ArenaReward>> storage();
}
