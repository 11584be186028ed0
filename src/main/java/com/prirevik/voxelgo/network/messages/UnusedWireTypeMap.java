package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field tag states to the switch cases used while reading messages.
final class UnusedWireTypeMap {
	/**
	 * Indexed by tag minus one. An entry stays 0 if its GruntFieldType constant cannot be resolved at
	 * run time.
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
