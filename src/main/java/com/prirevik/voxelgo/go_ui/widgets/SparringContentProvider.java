/*
 * Supplies plain hero portraits with normal rank display as UnitGrid slots for SparringDialog; the
 * owner arguments are not kept.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class SparringContentProvider implements UnitSlotSupplier {
    private AtlasSkin context;
    
    SparringContentProvider(SparringDialog owner, LineupPanel owner2, AtlasSkin context) {
        this.context = context;
    }
    
    @Override
    public final HeroPortrait getSlot() {
        return new HeroPortrait(context, RankDisplayStyle.NORMAL);
    }
}
