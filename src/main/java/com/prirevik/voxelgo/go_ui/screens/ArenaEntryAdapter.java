/*
 * Row adapter behind the list pane that buildContent creates. getItemCount reports the member
 * count, or zero while arenaData is null. fill makes a RoyalTournamentRow only when no widget is
 * handed in, and bind copies one member into it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.virtuallist.WidgetRecycler;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow;

final class ArenaEntryAdapter extends WidgetRecycler {
	private BattleArenaScreen screen;

	@Override
	public final void bind(int index, WidgetGroup group) {
		RoyalTournamentRow row = (RoyalTournamentRow) group;
		com.prirevik.voxelgo.network.messages.RoyalTournamentRow entry = screen.arenaData.members.get(index);
		row.setData(index, entry,
				entry.playerRow.info.userID == GameHolder.game.getPlayer().getUserId(),
				true, screen.arenaData);
		// Every bind restarts the tutorial timer. The first row is the targeted one and the second
		// gets the second focus. The rest clear the targeted flag, which a reused widget may still
		// hold.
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

	@Override
	public final int getItemCount() {
		return screen.arenaData == null ? 0 : screen.arenaData.members.size();
	}

	ArenaEntryAdapter(BattleArenaScreen owner) {
		super();
		screen = owner;
	}
}
