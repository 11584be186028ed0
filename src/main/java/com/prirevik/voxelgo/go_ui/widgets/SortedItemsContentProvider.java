/*
 * Supplies UnitGrid slots as ChatPreviewPopup portraits with normal rank display and the
 * bonus-pending flag set, so each slot is an info-widget host.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class SortedItemsContentProvider implements UnitSlotSupplier {
    private AtlasSkin context;
    
    SortedItemsContentProvider(SortedItemsTable owner, AtlasSkin context) {
        this.context = context;
    }
    
    @Override
    public final HeroPortrait getSlot() {
        ChatPreviewPopup result = new ChatPreviewPopup(context, RankDisplayStyle.NORMAL);
        result.setBonusPending(true);
        return result;
    }
}
