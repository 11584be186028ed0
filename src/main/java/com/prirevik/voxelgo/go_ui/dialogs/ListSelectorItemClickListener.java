/*
 * Reports a tap on a list row to the ListSelector's callback and then plays the pill-button sound.
 * The dialog stays open unless the callback closes it, for example through hide.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.voxelgo.asset.SoundId;

/**
 * Our handler for when someone clicks on an item in the list.
 */
final class ListSelectorItemClickListener extends ClickListener {
	private ListSelectorItem item;
	
	ListSelectorItemClickListener(ListSelectorItem owner, ListSelector dialog) {
		item = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		// Index and value come from the last setValue on this recycled item, so they match the row
		// currently shown.
		SelectionResult result = new SelectionResult(item.index, item.value, item, item.owner);
		item.owner.callback4.onSelected(result);
		com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
	}
}
