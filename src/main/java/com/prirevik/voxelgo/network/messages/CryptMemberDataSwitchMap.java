package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

/**
 * Slot 0 maps to case 1 (data) and slot 2 to case 2 (end). Other slots, or a missing constant,
 * stay 0 and match no case.
 */
final class CryptMemberDataSwitchMap {
	static final int[] ordinalMap = new int[GruntFieldType.values().length];

	// reading each constant throws NoSuchFieldError when it is missing at runtime
	static {
		try {
			int dataType = GruntFieldType.VALUE.ordinal();
			ordinalMap[0] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			int endType = GruntFieldType.END.ordinal();
			ordinalMap[2] = 2;
		} catch (NoSuchFieldError ignored) {
		}

	}
}
