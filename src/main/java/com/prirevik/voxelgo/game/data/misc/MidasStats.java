package com.prirevik.voxelgo.game.data.misc;

import com.badlogic.gdx.utils.ObjectIntMap;

import java.util.Random;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.CritKey;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

/**
 * Alchemy (buying gold with diamonds): the diamond cost and gold yield of each purchase of the day
 * from midasvaluestats.tab, and the chances of the crit multipliers from midascritstats.tab.
 * Purchase n (counted from 0) reads row n + 1; purchases past the last row use the last row.
 */
public class MidasStats {
	public static final ValueStats goldStats = new ValueStats();
	public static final CritStats costStats = new CritStats();

	private static int row(int[] values, int purchase) {
		return Math.max(1, Math.min(purchase + 1, values.length - 1));
	}

	/** The diamond cost of purchase number purchase of the day. */
	public static int getPurchaseCost(int purchase) {
		return goldStats.costs[row(goldStats.costs, purchase)];
	}

	/**
	 * The gold of purchase number purchase for a team of the given level: the TOTAL_GOLD formula
	 * with L set to the level and B to the row's base gold, or the base gold with no formula.
	 */
	public static int getGoldYield(int level, int purchase) {
		int base = goldStats.baseGold[row(goldStats.baseGold, purchase)];
		org.fennetec.Expression formula = goldStats.totalGold;
		if (formula == null) {
			return base;
		}
		synchronized (formula) {
			formula.setVariable("L", level);
			formula.setVariable("B", base);
			return (int) formula.evaluate();
		}
	}

	/** Rolls the multiplier of one purchase, weighted by the chance of each crit row. */
	public static int rollAlchemyMultiplier(Random random) {
		ObjectIntMap<Integer> chances = costStats.critValues;
		int total = 0;
		for (ObjectIntMap.Entry<Integer> entry : chances.entries()) {
			total += entry.value;
		}
		if (total <= 0) {
			return 1;
		}
		int roll = random.nextInt(total);
		for (ObjectIntMap.Entry<Integer> entry : chances.entries()) {
			roll -= entry.value;
			if (roll < 0) {
				return entry.key;
			}
		}
		return 1;
	}

	/**
	 * How many of the next purchases, up to max, cost the same as the next one, so that a bulk buy
	 * has one price per purchase.
	 */
	public static int getBulkBuyCount(int bought, int max) {
		int cost = getPurchaseCost(bought);
		int count = 1;
		while (count < max && getPurchaseCost(bought + count) == cost) {
			count++;
		}
		return count;
	}

	/**
	 * Crit values keyed by each CritKey's index, parsed as plain ints.
	 */
	public static class CritStats extends VGOGeneralStats {
		protected ObjectIntMap<Integer> critValues;

		protected CritStats() {
			super(new ClassRef<>(CritKey.class), new ClassRef<>(ChanceKind.class));
			loadFile("midascritstats.tab");
		}

		@Override
		protected final void onParsed(int rowCount, int colCount) {
			critValues = new ObjectIntMap<>();
		}

		@Override
		protected final void logMissingColumn(String message, Object obj) {
			// no defaults are applied to crit rows
		}

		@Override
		protected final void storeCell(Object o1, Object o2, String str) {
			CritKey key = (CritKey)o1;
			// Every column of a row writes the same index, so the last column parsed wins. A
			// non-numeric cell throws NumberFormatException.
			critValues.put(key.getIndex(), Integer.parseInt(str));
		}
	}

	public static class ValueStats extends VGOGeneralStats {
		protected int[] costs, baseGold;
		protected org.fennetec.Expression totalGold;

		protected ValueStats() {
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
}
