/*
 * Dialog callback that quits the libGDX application whatever choice is passed, and ignores the
 * client it is given.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class AlwaysExitListener implements DecisionCallback {
	AlwaysExitListener(GameMain client) {
	}

	@Override
	public final void onDecision(int choice) {
		Gdx.app.exit();
	}
}
