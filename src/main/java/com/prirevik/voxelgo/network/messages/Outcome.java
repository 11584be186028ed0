/*
 * Lists three outcomes, and getValues returns an array filled once from values() when the class
 * loads.
 */
package com.prirevik.voxelgo.network.messages;

public enum Outcome {

	FAILED,

	WHITE,

	GOLD;

	private static Outcome[] cachedValues;

	public static Outcome[] getValues() {
		return cachedValues;
	}

	static {
		cachedValues = Outcome.values();
	}

}
