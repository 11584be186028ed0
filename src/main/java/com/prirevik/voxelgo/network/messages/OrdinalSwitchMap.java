/*
 * Table from GruntFieldType ordinal to a case number: VALUE gives 1, END gives 2, every other slot
 * 0; a NoSuchFieldError for a missing constant is ignored.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class OrdinalSwitchMap {
	
	static final int[] ordinalMap = new int[GruntFieldType.getValues().length];
	
	static {
		try {
			ordinalMap[GruntFieldType.VALUE.ordinal()] = 1;
		} catch (NoSuchFieldError e1) { }

		try {
			ordinalMap[GruntFieldType.END.ordinal()] = 2;
		} catch (NoSuchFieldError e1) { }
	}
}
