/*
 * Item icon for a resource and count that always plays the press animation; the popup dialog
 * passed to the constructor is not kept.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.ItemIconWidget;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class TicketButton extends ItemIconWidget {
    TicketButton(PopupDialog panel, AtlasSkin owner, ResourceType type, int count) {
        super(owner, type, count);
    }

    @Override
    protected final boolean playPressAnimation() {
        return true;
    }
}
