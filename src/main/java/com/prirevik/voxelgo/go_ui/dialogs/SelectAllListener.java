/*
 * Adds every item to the owner's selected set, where duplicates collapse, then relayouts the list
 * so each row rebinds checked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SelectAllListener extends ChangeListener {
	private MultiSelector owner;

	SelectAllListener(MultiSelector owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.selected.addAll(owner.items);
		owner.list.relayout();
	}
}
