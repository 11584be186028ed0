/*
 * Called when the Start button of a dungeon start dialog is tapped, after the reset request is
 * sent.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface DungeonStartListener {
	void onStart();
}
