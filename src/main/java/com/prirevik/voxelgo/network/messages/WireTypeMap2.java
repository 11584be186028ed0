package com.prirevik.voxelgo.network.messages;

// Maps field tag states to the switch cases used while reading messages.
final class WireTypeMap2 {
	/**
	 * Indexed by tag minus one. An entry of 1 reads the field, 2 ends reading, and 0 leaves the
	 * field unchanged.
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
