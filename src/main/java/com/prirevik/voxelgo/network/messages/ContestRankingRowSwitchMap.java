package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field tag states to the switch cases used while reading messages.
final class ContestRankingRowSwitchMap {
	/**
	 * Indexed by tag minus one. An entry of 1 reads the field, 2 ends reading, and 0 leaves the
	 * field unchanged.
	 */
	static final int[] ordinalMap;

	static {
		ordinalMap = new int[com.prirevik.grunt.core.GruntFieldType.getValues().length];

		try {
			int present = GruntFieldType.VALUE.ordinal();
			ordinalMap[0] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			int end = com.prirevik.grunt.core.GruntFieldType.END.ordinal();
			ordinalMap[2] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
