/*
 * Feeds a ListSelector's items into a VirtualListPane. It creates a ListSelectorItem only when no
 * recycled view is passed in, and rebinds views by position.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.virtuallist.WidgetRecycler;
import com.prirevik.voxelgo.go_ui.UiHelper;

import java.util.List;

final class ListSelectorAdapter extends WidgetRecycler {
	/**
	 * These are raw lists shared with the caller. Checked state comes from selected.contains,
	 * which relies on the item type's equals.
	 */
	private ListSelector owner; private List items, selected;
	private final int rowPadding = (int)UiHelper.scaleDp(5);

	ListSelectorAdapter(ListSelector owner, List items, List selected) {
		this.owner = owner;
		this.items = items;
		this.selected = selected;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public WidgetGroup fill(int position, WidgetGroup itemView) {
		if (itemView == null) {
			itemView = new ListSelectorItem(owner);
		}
		return itemView;
	}

	@Override
	public int getSpacing() {
		return rowPadding;
	}

	@Override
	public void bind(int position, WidgetGroup returnVal) {
		if (returnVal instanceof ListSelectorItem) {
			ListSelectorItem item = (ListSelectorItem)returnVal;
			Object val = items.get(position);
			owner.configureItem(item, position, val, selected.contains(val));
			// Value and checked state are applied again after configureItem, so an override of
			// configureItem cannot change them. Views of any other type are left untouched.
			item.setValue(position, val);
			if (selected.contains(val)) {
				item.setChecked(true);
			} else {
				item.setChecked(false);
			}
		}
	}
}
