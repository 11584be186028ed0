package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads arenastats.tab: a row per ArenaStat, a column per ArenaPromotionType, each cell a number
 * or a comma-separated list of numbers.
 */
class ArenaStatsLoader extends VGOGeneralStats<ArenaStat, ArenaPromotionType> {

	Map<ArenaPromotionType, Map<ArenaStat, long[]>> values;

	ArenaStatsLoader() {
		super(new ClassRef<>(ArenaStat.class), new ClassRef<>(ArenaPromotionType.class));
		loadFile("arenastats.tab");
	}

	@Override
	protected final void onParsed(int rows, int columns) {
		values = new EnumMap<>(ArenaPromotionType.class);
		for (ArenaPromotionType type : ArenaPromotionType.values()) {
			values.put(type, new EnumMap<ArenaStat, long[]>(ArenaStat.class));
		}
	}

	@Override
	protected final void storeCell(ArenaStat row, ArenaPromotionType column, String value) {
		if (value.isEmpty()) {
			return;
		}
		String[] parts = value.split("\\s*,\\s*");
		long[] list = new long[parts.length];
		for (int i = 0; i < parts.length; i++) {
			list[i] = ValueParser.parseLongOrDefault(parts[i], 0L);
		}
		values.get(column).put(row, list);
	}

	/** The entry at index, clamped to the list; 0 when the table has no such cell. */
	long get(ArenaStat stat, ArenaPromotionType type, int index) {
		long[] list = values == null ? null : values.get(type).get(stat);
		if (list == null) {
			return 0L;
		}
		return list[Math.max(0, Math.min(index, list.length - 1))];
	}
}
