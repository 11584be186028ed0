package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

/* Maps a field type (value - 1) to the switch case used while reading a TeamState: 1 = field, 2 = end. */
final class TeamStateFieldTypeMap {

	/**
	 * Indexed by field type minus one. Any entry left at 0 falls to the default case, so a tag of
	 * that type is skipped without reading a value.
	 */
	static final int[] CASES = new int[GruntFieldType.getValues().length];

	static {
		// If a constant is missing at run time, its entry simply stays 0 instead of failing class
		// setup.
		try {
			int field = GruntFieldType.VALUE.ordinal();
			CASES[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			int end = GruntFieldType.END.ordinal();
			CASES[2] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
