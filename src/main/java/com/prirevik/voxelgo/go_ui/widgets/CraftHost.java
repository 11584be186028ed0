/*
 * Lets craft widgets share the craft queue, request its rebuild, and reach every sibling craft
 * widget.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.LinkedList;
import java.util.List;

public interface CraftHost {
    LinkedList<ItemType> getQueue();
    void refreshQueue(boolean focusLast);
    List<CraftWidget> getCraftWidgets();
}
