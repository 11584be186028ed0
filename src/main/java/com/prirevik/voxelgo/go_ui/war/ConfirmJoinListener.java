/*
 * Tap handler for confirming a war join from the summary panel: it sends the hero refresh request
 * for the stored snapshot, then closes the panel.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ConfirmJoinListener extends ClickTapListener {

	private WarSummaryPanel panel;

	private BattleSnapshot war;

	private RequestCallback member;

	ConfirmJoinListener(WarSummaryPanel warSummaryPanel, BattleSnapshot battleSnapshot, RequestCallback callback) {
		this.panel = warSummaryPanel;
		this.war = battleSnapshot;
		this.member = callback;
	}

	@Override
	public final void onTap(InputEvent inputEvent) {
		// The request goes out before close, and the panel closes without waiting; the stored
		// callback receives the server's answer.
		ServerRequests.warRefreshHeroes(this.war, this.member);
		this.panel.close();
	}
}
