package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

public class CampaignStats$EliteResetStats extends VGOGeneralStats {

	/**
	 * Indexed by row number. Rows missing from the file stay 0.
	 */
	int[] costs;

	// Package-level entry point used by CampaignStats; the no-arg constructor stays private
	CampaignStats$EliteResetStats(byte unused) {
		this();
	}

	private CampaignStats$EliteResetStats() {
		super(Parser.DEFAULT, new ClassRef<>(CampaignCostType.class));
		this.loadFile("elite_reset_costs.tab");
	}

	@Override
	protected final void storeCell(Object _key, Object _column, String value) {
		Integer key = (Integer) _key;
		CampaignCostType column = (CampaignCostType) _column;
		switch (column) {
			// A cost that does not parse falls back to 500.
			case COST: costs[key] = ValueParser.parseIntOrDefault(value, 500); break;
			default: break;
		}
	}

	@Override
	protected final void onParsed(int maxRow, int maxColumn) {
		// Sized so that row maxRow fits; rows 0 to 4 give length 5. This runs before setValue
		// fills the array.
		this.costs = new int[maxRow + 1];
	}
}
