package com.prirevik.voxelgo.network.messages;

// Maps field tag states to the switch cases used while reading messages.
final class UnusedWireTypeMap {
	/**
	 * Indexed by tag minus one. An entry stays 0 if its FieldStatus constant cannot be resolved at
	 * run time.
	 */
	static final int[] ordinalMap;

	static {
		ordinalMap = new int[com.prirevik.net.grunt.FieldStatus.getCachedValues().length];

		try {
			int present = com.prirevik.net.grunt.FieldStatus.PRESENT;
			ordinalMap[0] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			int end = com.prirevik.net.grunt.FieldStatus.END;
			ordinalMap[2] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
