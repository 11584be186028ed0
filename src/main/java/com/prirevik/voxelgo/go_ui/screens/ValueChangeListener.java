/*
 * Callback that receives the new integer value after a change.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface ValueChangeListener {
	void onValueChanged(int newValue);
}
