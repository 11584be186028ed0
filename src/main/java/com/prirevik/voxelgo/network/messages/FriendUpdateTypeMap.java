/*
 * Translates GruntFieldType ordinals into FriendUpdate's switch cases: VALUE gives 1, END gives 2,
 * and any other type or missing constant gives 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class FriendUpdateTypeMap {
	static final int[] typeMap = new int[GruntFieldType.getValues().length];
	static {
		try {
			typeMap[GruntFieldType.VALUE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) { }

		try {
			typeMap[GruntFieldType.END.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) { }

	}
}
