/*
 * Handles the server's reply to a dungeon reset request. The dialog closes whatever the outcome;
 * only a successful start sets the skip flag and brings the dungeon selection screen to the top.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.screens.ChooseDungeonScreen;

final class DungeonEnterCallback implements RequestCallback {
	private DungeonStartDialog dialog;

	DungeonEnterCallback(DungeonStartDialog dlg) { this.dialog = dlg; }

	@Override
	public final void onResult(boolean didStart, Object result) {
		this.dialog.close();
		if (didStart) {
			GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_CAN_SKIP, true);
			GameHolder.game.getScreenManager().bringToTop(ChooseDungeonScreen.class);
		}
	}
}
