/*
 * Callback interface with a start notification and a stop notification, neither taking arguments
 * nor returning a value.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface HeroListListener {
	void onStart();

	void onStop();
}
