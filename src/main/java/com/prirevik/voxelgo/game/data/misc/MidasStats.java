package com.prirevik.voxelgo.game.data.misc;

import com.badlogic.gdx.utils.ObjectIntMap;

import java.util.Random;

/**
 * Alchemy (buying gold with diamonds): the diamond cost and gold yield of each purchase of the day
 * from midasvaluestats.tab, and the chances of the crit multipliers from midascritstats.tab.
 * Purchase n (counted from 0) reads row n + 1; purchases past the last row use the last row.
 */
public class MidasStats {
	public static final MidasStats$ValueStats goldStats = new MidasStats$ValueStats();
	public static final MidasStats$CritStats costStats = new MidasStats$CritStats();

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
}
