/*
 * Gets the option chosen in a SelectionDialog, just before the dialog closes.
 */
package com.prirevik.voxelgo.team.editor;

public interface SelectionCallback<T> {
    void onSelected(T object);
}
