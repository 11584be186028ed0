package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Callback interface to notify the owner of this when someone selects an entry.
 */
public interface SelectionCallback<T> {
	/**
	 * Called on each tap. result.getOwner gives the dialog that was tapped.
	 */
	void onSelected(SelectionResult<T> result);
}
