/*
 * Binds MultiSelector rows for the VirtualListPane. It reads owner.items and owner.selected at
 * bind time, so select-all and select-none show after a relayout.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.virtuallist.WidgetRecycler;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class MultiSelectAdapter extends WidgetRecycler {
	private MultiSelector owner;
	private final int rowPadding = (int)UiHelper.scaleDp(5);
	
	MultiSelectAdapter(MultiSelector owner) {
		this.owner = owner;
	}

	@Override
	public int getItemCount() {
		return owner.items.size();
	}

	@Override
	public WidgetGroup fill(int position, WidgetGroup itemView) {
		if (itemView == null) {
			itemView = new MultiSelectItem(owner);
		}
		return itemView;
	}

	@Override
	public int getSpacing() {
		return rowPadding;
	}

	@Override
	public void bind(int position, WidgetGroup returnVal) {
		if (returnVal instanceof MultiSelectItem) {
			MultiSelectItem item = (MultiSelectItem)returnVal;
			Object val = owner.items.get(position);
			// Unlike ListSelectorAdapter, binding goes only through configureItem, so an override
			// fully controls the row's value and checked state.
			owner.configureItem(item, val, owner.selected.contains(val));
		}
	}
}
