/*
 * Handles taps on an ingredient cell by editing the shared queue at this row's position and asking
 * the host to rebuild with the last row focused.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.LinkedList;

final class IngredientToggleListener extends ClickTapListener {
    private CraftWidget widget;
    private int index;
    private ItemTypeCell row;

    IngredientToggleListener(CraftWidget widget, int order, ItemTypeCell ii) {
        this.widget = widget;
        this.index = order;
        this.row = ii;
    }

    @Override
    public final void onTap(InputEvent arg0) {
        LinkedList<ItemType> queue = widget.host.getQueue();
        boolean turnedOn = (queue.get(this.index) == row.getItem());
        row.setHighlight(!turnedOn);
        // A matching entry at the index is removed, and later entries shift up.
        if (turnedOn) {
            queue.remove(this.index);
        } else {
            // Otherwise the queue is cut to index + 1 entries and the item is appended: [H, A, B]
            // at index 0 becomes [H, X].
            int elementSize = queue.size();
            elementSize = ((elementSize - 1) - this.index);
            for (int i = 0; i < elementSize; i++) {
                queue.removeLast();
            }
            queue.add((ItemType) row.getItem());
        }
        widget.host.refreshQueue(true);
    }
}
