/*
 * Supplies the slots for the reward grid. Each call returns a new portrait with highlighted rank
 * and its health bar shown.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotSupplier;

final class ExpeditionPopupFactory implements UnitSlotSupplier {

    private AtlasSkin skin;

    ExpeditionPopupFactory (ExpeditionNodeDialog dialog, ExpeditionOverviewScreen screen, AtlasSkin skin) {
        this.skin = skin;
    }

    @Override
    public final HeroPortrait getSlot() {
        HeroPortrait portrait = new HeroPortrait(this.skin, RankDisplayStyle.HIGHLIGHT);
        portrait.setHealthBarHidden(false);
        return portrait;
    }

}
