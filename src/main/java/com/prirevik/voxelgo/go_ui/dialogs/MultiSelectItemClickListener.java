/*
 * Toggles the tapped row's value in the owner's selected set and keeps the button's checked state
 * matched to that set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Our handler for when someone clicks on an item in the list.
 */
final class MultiSelectItemClickListener extends ClickListener {
	private MultiSelectItem item;
	
	MultiSelectItemClickListener(MultiSelectItem owner, MultiSelector dialog) {
		item = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (item.owner.selected.contains(item.value)) {
			item.owner.selected.remove(item.value);
		} else {
			item.owner.selected.add(item.value);
		}

		// Checked is read back from the set rather than flipped, so it reflects membership even if
		// the button and the set had drifted apart.
		item.setChecked(item.owner.selected.contains(item.value));		
	}
}
