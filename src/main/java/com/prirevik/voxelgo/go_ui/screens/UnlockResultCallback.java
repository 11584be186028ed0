/*
 * Handles the server's reply to a hero unlock. On success it rebuilds the roster from current
 * player data and shows NewHeroDialog for that kind; on failure it does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.go_ui.dialogs.NewHeroDialog;

final class UnlockResultCallback implements RequestCallback {
	@Override
	public final void onResult(boolean success, Object result) {
		if(success) {
			this.parent.parent.screen.onShowContent();
			GameHolder.game.getScreenManager().showScreen(new NewHeroDialog(this.parent.parent.hero.getKind(), ""));
		}

	}

	UnlockResultCallback(UnlockDecisionListener parent) {
		this.parent = parent;
	}

	private UnlockDecisionListener parent;
}
