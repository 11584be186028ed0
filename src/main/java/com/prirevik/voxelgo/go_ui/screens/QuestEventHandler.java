/*
 * Refreshes the quests screen when counter events arrive. A count of 7 rebuilds the quest list and
 * animates the progress bar, counts 6, 9, 16 and 23 only rebuild the list, and other counts are
 * ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class QuestEventHandler implements Listener {
	private QuestsScreen screen;

	QuestEventHandler(QuestsScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		CounterAction counter = (CounterAction) event;
		// event types are numbered from 1, the cases are zero-based
		switch (counter.getCount() - 1) {
		case 6:
			this.screen.onShowContent();
			this.screen.updateProgress(true);
			break;
		case 5:
		case 15:
		case 8:
			this.screen.onShowContent();
			break;
		case 22:
			this.screen.onShowContent();
			break;
		}
	}

}
