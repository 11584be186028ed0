/*
 * Removes every listed item from the owner's selected set; entries not in items stay. The relayout
 * then rebinds rows as unchecked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SelectNoneListener extends ChangeListener {
	private MultiSelector owner;

	SelectNoneListener(MultiSelector owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.selected.removeAll(owner.items);
		owner.list.relayout();
	}
}
