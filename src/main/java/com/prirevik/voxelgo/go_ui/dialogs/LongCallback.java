/*
 * Receives a single long value, such as the user ID passed to ContextMenuCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface LongCallback {
    public void onSelect(long newLong);
}
