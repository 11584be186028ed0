/*
 * Loads time_reliable_memory.tab, with one row per BadgeKind, collecting each row's PRE_UPDATE,
 * ROLL and POST_UPDATE text into a ContextData. After parsing ends, onParseComplete wraps each
 * kind's data in a ContextThreadLocal stored by kind. The map of parameters must be complete
 * before the thread locals are built, which the order of the two callbacks ensures.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.BadgeKind;

import java.util.EnumMap;
import java.util.Map;

public class TimeReliableMemoryStats extends VGOGeneralStats {
	private static final TimeReliableMemoryStats instance = new TimeReliableMemoryStats();

	private Map<BadgeKind, ContextData> paramsByType;
	private Map<BadgeKind, ThreadLocal<ContextFactory>> threadLocalsByType;

	private TimeReliableMemoryStats() {
		super(new ClassRef<>(BadgeKind.class), new ClassRef<>(RollPhase.class));
		loadFile("time_reliable_memory.tab");
	}

	@Override
	protected final void onParsed(int rowCount, int colCount) {
		paramsByType = new EnumMap<>(BadgeKind.class);
		threadLocalsByType = new EnumMap<>(BadgeKind.class);
	}

	@Override
	protected final void onParseComplete() {
		// Runs after every cell is stored, so each thread local gets its kind's finished
		// ContextData; a kind gets one only if at least one of its cells was stored.
		for (BadgeKind kind : paramsByType.keySet()) {
			ContextData params = paramsByType.get(kind);
			ContextThreadLocal tl = new ContextThreadLocal(this, params);
			threadLocalsByType.put(kind, tl);
		}
	}

	@Override
	protected final void storeCell(Object o, Object colType, String value) {
		BadgeKind kind = (BadgeKind) o;
		RollPhase col = (RollPhase) colType;

		// Creates the ContextData on the first cell seen for a kind and reuses it for the rest of
		// that row.
		ContextData params = paramsByType.get(kind);
		if (params == null) {
			params = new ContextData();
			paramsByType.put(kind, params);
		}

		switch (col) {
		case INITIAL_VALUE:
			ValueParser.parseFloatOrDefault(value, 0f);
			break;
		case MIN_VALUE:
			ValueParser.parseFloatOrDefault(value, 0f);
			break;
		case MAX_VALUE:
			ValueParser.parseFloatOrDefault(value, 0f);
			break;
		case PRE_UPDATE:
			params.preUpdate = value;
			break;
		case ROLL:
			params.roll = value;
			break;
		case POST_UPDATE:
			params.postUpdate = value;
			break;
		}
	}

	public static TimeReliableMemoryStats getInstance() {
		return instance;
	}
}
