/*
 * Defeat-dialog callback that asks the screen manager to bring the battle screen's stored opponent
 * screen class back to the top.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.GameHolder;

final class ResultRetryListener implements Callback {

    private BattleScreen owner;

	ResultRetryListener(BattleScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void execute() {
        GameHolder.game.getScreenManager().bringToTop(this.owner.opponentClass);
	}
}
