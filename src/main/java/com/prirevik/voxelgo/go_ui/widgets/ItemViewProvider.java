/*
 * Supplies a fresh HeroPortrait per call, built with the stored skin and the PLAIN rank style
 * whose enabled flag comes from showBackground.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class ItemViewProvider implements UnitSlotSupplier {

    private boolean showBackground;
    private AtlasSkin factoryContext;

    ItemViewProvider(UnitInfoPanel panel, boolean showBackground, AtlasSkin selectContext) {
        this.showBackground = showBackground;
        this.factoryContext = selectContext;
    }

    @Override
    public final HeroPortrait getSlot() {
        // PLAIN is one shared static object, so setting enabled here changes it for every other
        // holder too.
        RankDisplayStyle showRank = RankDisplayStyle.PLAIN;
        showRank.enabled = showBackground;
        return new HeroPortrait(factoryContext, showRank);
    }
}
