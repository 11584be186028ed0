/*
 * Sort menu for the arena screen. It lists one label per available mode and remembers which label
 * maps to which mode. On a pick it stores that mode on the screen and re-runs onShowContent to
 * re-sort.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SortSelector implements ExpeditionTextSource {
	private BattleArenaScreen screen;
	private HashMap<CharSequence, SortMode> labelToMode;

	@Override
	public final List<CharSequence> getEntries() {
		List<CharSequence> entries = new ArrayList<>();
		for (SortMode mode : screen.sortModes) {
			CharSequence label = labelFor(mode);
			labelToMode.put(label, mode);
			// Inserting at index 0 reverses enum order, so SCORE is listed before TEAM_POWER.
			entries.add(0, label);
		}

		return entries;
	}

	private static CharSequence labelFor(SortMode mode) {
		CharSequence label;
		switch (mode) {
		case TEAM_POWER: {
			label = AboutLabels.SORT_TEAM_POWER;
			break;
		}
		case SCORE: {
			label = AboutLabels.SORT_SCORE;
			break;
		}
		default: {
			label = "";
			break;
		}
		}

		return label;
	}

	@Override
	public final CharSequence getTitle() {
		return AboutLabels.SORT_BY;
	}

	SortSelector(BattleArenaScreen owner) {
		super();
		screen = owner;
		labelToMode = new HashMap<>();
	}

	@Override
	public final void addEntry(CharSequence label) {
		// labelToMode is filled only by getEntries, so a pick resolves only after the entries have
		// been listed.
		screen.sortMode = labelToMode.get(label);
		screen.onShowContent();
	}

	@Override
	public final CharSequence getSubtitle() {
		return labelFor(screen.sortMode);
	}
}
