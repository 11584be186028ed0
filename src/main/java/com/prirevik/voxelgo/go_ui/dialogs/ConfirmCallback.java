package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Callback run when a confirmation is accepted
 */
public interface ConfirmCallback {
	
	/**
	 * Called when the confirmation is accepted
	 */
	public void onAccept();

}
