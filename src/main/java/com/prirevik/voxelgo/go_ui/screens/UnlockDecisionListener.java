/*
 * Receives the unlock dialog's choice. Only Decision.CONFIRM sends the unlock request for the
 * tapped hero's kind, with UnlockResultCallback handling the reply; any other choice does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class UnlockDecisionListener implements DecisionCallback {
	@Override
	public final void onDecision(int decision) {
		if(decision == Decision.CONFIRM) {
			RequestCallback callback = new UnlockResultCallback(this);
			ServerRequests.unlockHero(this.parent.hero.getKind(), callback);
		}
	}

	UnlockDecisionListener(LockedHeroClickListener parent) {
		this.parent = parent;
	}

	final LockedHeroClickListener parent;
}
