package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.UnitTypeListener;
import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * Receives the unit type of the hero that was selected.
 */
public interface HeroSelectListener extends UnitTypeListener {
	void onSelect(CharacterType unitType);

	/** The name the hero panels call it by (UnitTypeListener). */
	@Override
	default void onUnitSelected(CharacterType unitType) {
		onSelect(unitType);
	}
}
