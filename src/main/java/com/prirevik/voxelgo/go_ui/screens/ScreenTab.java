/*
 * The three crypt screen tabs; their declaration order is the order in which TabSelector lists
 * them.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum ScreenTab {
	ENEMIES,
	GUILD,
	LOG
}
