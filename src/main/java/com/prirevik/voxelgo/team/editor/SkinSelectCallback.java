/*
 * Stores the chosen ItemType as the draft hero's skin; nothing here updates the display.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.network.messages.ItemType;

final class SkinSelectCallback implements SelectionCallback
{
    private SkinPickerListener listener;

    SkinSelectCallback(SkinPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelected(Object object) {
        ItemType item = (ItemType)object;
        this.listener.dialog.draft.skin = item;
    }
}
