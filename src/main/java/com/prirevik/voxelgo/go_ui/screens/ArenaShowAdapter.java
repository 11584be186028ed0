/*
 * Row adapter that show() installs when no list pane exists. It counts the members of the screen's
 * arenaData and creates a row widget only when the pane passes none to reuse. It binds each row to
 * its member, flagging the row that belongs to the current player.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.virtuallist.WidgetRecycler;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow;

final class ArenaShowAdapter extends WidgetRecycler {
	private BattleArenaScreen screen;

	@Override
	public final void bind(int index, WidgetGroup group) {
		RoyalTournamentRow row = (RoyalTournamentRow) group;
		com.prirevik.voxelgo.network.messages.RoyalTournamentRow entry = screen.arenaData.members.get(index);
		row.setData(index, entry,
				entry.playerRow.info.userID == GameHolder.game.getPlayer().getUserId(),
				true, screen.arenaData);
		// Index 0 becomes the targeted tutorial row and index 1 the second focus. Other indexes
		// clear the targeted flag, which matters because fill returns passed-in widgets unchanged.
		if (index == 0) {
			row.setTargetedTutorial(true);
			TutorialManager.scheduleTimer(0.25f);
		} else if (index == 1) {
			row.setSecondFocusTutorial();
			TutorialManager.scheduleTimer(0.25f);
		} else {
			row.setTargetedTutorial(false);
			TutorialManager.scheduleTimer(0.25f);
		}
	}

	@Override
	public final int getItemCount() {
		return screen.arenaData == null ? 0 : screen.arenaData.members.size();
	}

	@Override
	public final WidgetGroup fill(int index, WidgetGroup group) {
		if (group == null) {
			group = new RoyalTournamentRow(screen.skin, false, true);
		}

		return group;
	}

	@Override
	public final int getSpacing() {
		return 0;
	}

	ArenaShowAdapter(BattleArenaScreen owner) {
		super();
		screen = owner;
	}
}
