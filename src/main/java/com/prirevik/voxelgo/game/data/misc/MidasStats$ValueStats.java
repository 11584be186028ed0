package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

public class MidasStats$ValueStats extends VGOGeneralStats {
	protected int[] costs, baseGold;
	protected org.fennetec.Expression totalGold;

	protected MidasStats$ValueStats() {
		super(Parser.DEFAULT, new ClassRef<>(GoldCostField.class));
		loadFile("midasvaluestats.tab");
	}

	@Override
	protected final void onParsed(int rowCount, int colCount) {
		// Sized rowCount + 1 so row numbers up to rowCount index directly.
		baseGold = new int[rowCount + 1];
		costs = new int[rowCount + 1];
	}

	@Override
	protected final void storeCell(Object o1, Object o2, String str) {
		Integer index = (Integer)o1;
		GoldCostField field = (GoldCostField)o2;
		switch (field) {
			case BASE_GOLD:
				// Blank cells default to 10000 times the row for base gold and 10 times the row
				// for cost, so row 3 gives 30000 and 30.
				baseGold[index] = ValueParser.parseIntOrDefault(str, index * 10000);
				break;
			case COST:
				costs[index] = ValueParser.parseIntOrDefault(str, index * 10);
				break;
			case TOTAL_GOLD:
				// An empty cell leaves totalGold unchanged; since it is a single value, the last
				// nonblank row wins.
				if (!str.isEmpty())
					totalGold = new org.fennetec.Expression(str);
				break;
			default:
				break;
		}
	}
}
