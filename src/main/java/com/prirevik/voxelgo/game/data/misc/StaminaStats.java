/*
 * A singleton that loads staminapurchasestats.tab into two cost arrays indexed by the integer row
 * key; getCost reads the main cost array.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

public class StaminaStats extends VGOGeneralStats {
	private static final StaminaStats instance = new StaminaStats();
	
	private int[] costs, alternateCosts;
	
	private StaminaStats() {
		super(Parser.DEFAULT, new ClassRef<>(CostVariant.class));
		loadFile("staminapurchasestats.tab");
	}
	
	@Override
	protected final void onParsed(int rowCount, int colCount) {
		// Sized rowCount + 1 so that row keys from 0 through rowCount are valid indexes.
		costs = new int[rowCount + 1];
		alternateCosts = new int[rowCount + 1];
	}
	
	@Override
	protected final void storeCell(Object o, Object colType, String value) {
		Integer level = (Integer) o;
		CostVariant costVariant = (CostVariant) colType;
		
		switch (costVariant) {
		case COST:
			// An unparseable cell falls back to fifty times the level, so level 4 becomes 200. The
			// alternate cost below uses the same fallback.
			costs[level] = ValueParser.parseIntOrDefault(value, level * 50);
			break;
		case ALTERNATE_COST:
			alternateCosts[level] = ValueParser.parseIntOrDefault(value, level * 50);
			break;
		}
	}

	public static StaminaStats getInstance() {
		return instance;
	}
	
	/**
	 * Reads the row after the given level and clamps to the last slot; with 3 rows the length is
	 * 4, so level 1 reads costs[2] and level 5 reads costs[3].
	 */
	public static int getCost(int level) {
		return instance.costs[Math.min(instance.costs.length - 1, level + 1)];
	}
}
