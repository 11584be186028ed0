package com.prirevik.voxelgo.network.messages;

// Maps field tag states to the switch cases used while reading messages.
final class CraftItemTypeMap {
	/**
	 * Indexed by tag minus one. An entry of 1 reads itemType; any other value leaves DEFAULT.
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
