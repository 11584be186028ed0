package com.prirevik.voxelgo.network.messages;

public enum HeroTag {
	NONE, NUMBER_1, FINESSE, FOCUS, FURY, BEAST, DWARF, ELEMENTAL, ELF, GIANT, HUMAN;

	// calls values() once when the class loads
	static {
		// Calls values() once while the class loads and discards the result.
		values();
	}
}
