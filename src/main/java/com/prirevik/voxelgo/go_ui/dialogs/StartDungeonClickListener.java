/*
 * When the Start button is tapped, sends a dungeon reset request for the dialog's mode with a
 * DungeonEnterCallback, then notifies the dialog's optional listener. The dialog closes right
 * away, without waiting for the server's reply.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class StartDungeonClickListener extends ClickTapListener {
	private BattleMode mode;
	private DungeonStartDialog dialog;

	StartDungeonClickListener(DungeonStartDialog dlg, BattleMode newmode) {
		this.dialog = dlg;
		this.mode = newmode;
	}

	@Override
	public final void onTap(InputEvent ev) {
		ServerRequests.resetDungeon(this.mode, new DungeonEnterCallback(this.dialog));
		if (this.dialog.listener != null) { this.dialog.listener.onStart(); }
		this.dialog.close();
	}
}
