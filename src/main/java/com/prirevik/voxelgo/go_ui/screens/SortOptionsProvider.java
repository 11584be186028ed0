/*
 * Supplies the sort chooser at the top of HeroManagementScreen. The entries are the labels of the
 * SortOption values in declaration order. Choosing an entry maps its label back to the option,
 * saves it through NotificationPref and rebuilds the roster.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.SortOption;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.localization.NotificationPref;

import java.util.ArrayList;
import java.util.List;

final class SortOptionsProvider implements ExpeditionTextSource {
	@Override
	public final List<CharSequence> getEntries() {
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		SortOption[] options;
		int count = (options = SortOption.values()).length;

		for(int i = 0; i < count; ++i) {
			SortOption option = options[i];
			labels.add(option.getLabel());
		}

		return labels;
	}

	@Override
	public final void addEntry(CharSequence label) {
		SortOption[] options;
		int count = (options = SortOption.values()).length;

		for(int i = 0; i < count; ++i) {
			SortOption option = options[i];
			// Matching is by label text; an unmatched label leaves sortMode unchanged, yet it is
			// still saved and the list rebuilt.
			if(label.equals(option.getLabel())) {
				this.screen.sortMode = option;
			}
		}

		NotificationPref.saveSortOption(this.screen.sortMode);
		this.screen.onShowContent();
	}

	@Override
	public final CharSequence getTitle() {
		return AboutLabels.sortByTitle;
	}

	@Override
	public final CharSequence getSubtitle() {
		// The subtitle shows the label of the current choice.
		return this.screen.sortMode.getLabel();
	}

	SortOptionsProvider(HeroManagementScreen screen) {
		this.screen = screen;
	}

	private HeroManagementScreen screen;
}
