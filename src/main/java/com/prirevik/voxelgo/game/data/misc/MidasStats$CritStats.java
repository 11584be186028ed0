package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.CritKey;

/**
 * Crit values keyed by each CritKey's index, parsed as plain ints.
 */
public class MidasStats$CritStats extends VGOGeneralStats {
	protected ObjectIntMap<Integer> critValues;

	protected MidasStats$CritStats() {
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
