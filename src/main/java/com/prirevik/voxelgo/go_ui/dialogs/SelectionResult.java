/*
 * Carries the value picked in a ListSelector, and that dialog, back to a SelectionCallback.
 * getOwner lets the callback close the dialog through hide.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.LabeledButton;

public final class SelectionResult<T> {
	private T value;
	private ListSelector<T> owner;
	
	public SelectionResult(int index, T value, LabeledButton item, ListSelector<T> selector) {
		this.value = value;
		owner = selector;
	}
	
	public T getValue() {
		return value;
	}
	
	public ListSelector<T> getOwner() {
		return owner;
	}
}
