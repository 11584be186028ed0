/*
 * Callback given to the crypt result popup; when it runs it calls flushPending on the screen held
 * by the CryptFlagPopupRunnable that created it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class PopupCloseListener implements Callback {
	private CryptFlagPopupRunnable task;
	
	PopupCloseListener(CryptFlagPopupRunnable task) {
		this.task = task;
	}

	@Override
	public final void execute() {
		this.task.screen.flushPending();
	}
}
