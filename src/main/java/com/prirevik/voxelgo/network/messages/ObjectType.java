/*
 * Enumerates object kinds; its static initializer calls values() once when loaded.
 */
package com.prirevik.voxelgo.network.messages;

public enum ObjectType {
	DEFAULT,
	BEAST,
	DWARF,
	ELEMENTAL,
	ELF,
	GIANT,
	HUMAN;

	static {
		values();
	}
}
