package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.LineupFormation;

/**
 * Receives the hero tapped in a HeroFilterMenu row, after the menu has been rebuilt.
 */
public interface HeroSelectListener {

	/**
	 * Called when a new hero is selected.
	 */
	public void onSelect(LineupFormation hero);
}
