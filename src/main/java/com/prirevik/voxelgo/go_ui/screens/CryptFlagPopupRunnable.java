/*
 * Runs deferred work for the crypt screen. It forces layout of the foreground stack and the crypt
 * view. Then, if a flag state is pending, no result is awaited and crypt info is present, it
 * applies the pending refresh and shows a CryptResultPopup centred on the actor named
 * "crypt_flag". Closing that popup runs PopupCloseListener, which flushes the screen's pending
 * work.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.logic.CryptFlagState;
import com.prirevik.voxelgo.go_ui.widgets.CryptResultPopup;

final class CryptFlagPopupRunnable implements Runnable {
	final CryptTabScreen screen;
	
	CryptFlagPopupRunnable(CryptTabScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Layout must run first so the flag actor has its final position and size before its stage
		// coordinates are read.
		this.screen.foregroundStack.layout();
		this.screen.cryptView.layout();
		// Once laid out, show the pending result popup over the crypt flag
		if (this.screen.pendingState != CryptFlagState.NONE && !this.screen.waitingForResult && this.screen.cryptInfo != null) {
			this.screen.applyPendingRefresh(true);
			Actor target = this.screen.cryptView.findActor("crypt_flag");
			Vector2 worldPosish = target.localToStageCoordinates(new Vector2());
			worldPosish.x += target.getWidth() / 2.0F;
			worldPosish.y += target.getHeight() / 2.0F;
			CryptResultPopup popup = new CryptResultPopup(this.screen.skin, this.screen.cryptInfo, worldPosish, this.screen.pendingState);
			popup.withCallback(new PopupCloseListener(this));
			popup.show();
			// Resetting to NONE keeps a later run from showing the same popup again.
			this.screen.pendingState = CryptFlagState.NONE;
		}
	}
}
