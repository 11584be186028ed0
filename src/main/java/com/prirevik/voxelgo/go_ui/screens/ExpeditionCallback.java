package com.prirevik.voxelgo.go_ui.screens;

/**
 * Callback for an expedition node view.
 */
interface ExpeditionCallback {

	/**
	 * Fired when the node's unopened chest is tapped.
	 */
	void onFightRequested();
}
