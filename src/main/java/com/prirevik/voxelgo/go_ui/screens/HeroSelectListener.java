package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * Receives the unit type of the hero that was selected.
 */
public interface HeroSelectListener {
	void onSelect(CharacterType unitType);
}
