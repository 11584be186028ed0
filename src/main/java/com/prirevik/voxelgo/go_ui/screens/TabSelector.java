/*
 * Gives a tab picker its entries, title and subtitle. getEntries returns each tab's title and
 * records which tab each title belongs to. addEntry maps a chosen title back to its tab, sets it
 * on the screen and calls onShowContent. getEntries must therefore run before addEntry; until then
 * the map is empty, and the lookup yields null.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class TabSelector implements ExpeditionTextSource {
	private CryptTabScreen screen;
	private HashMap<CharSequence, ScreenTab> tabsByLabel;
	
	TabSelector(CryptTabScreen screen) {
		this.screen = screen;
		this.tabsByLabel = new HashMap();
	}

	@Override
	public final List<CharSequence> getEntries() {
		List<CharSequence> seq = new ArrayList();
		for (ScreenTab tab : ScreenTab.values()) {
			CharSequence label = CryptTabScreen.tabTitle(tab);
			// The map is refilled on every call, and the same titles simply overwrite their
			// earlier mappings.
			this.tabsByLabel.put(label, tab);
			seq.add(label);
		}
		
		return seq;
	}

	@Override
	public final void addEntry(CharSequence value) {
		this.screen.tab = this.tabsByLabel.get(value);
		this.screen.onShowContent();
	}

	@Override
	public final CharSequence getTitle() {
		return AboutLabels.tabSelectorTitle;
	}

	@Override
	public final CharSequence getSubtitle() {
		// The subtitle shows the title of the screen's current tab.
		return CryptTabScreen.tabTitle(this.screen.tab);
	}
}
