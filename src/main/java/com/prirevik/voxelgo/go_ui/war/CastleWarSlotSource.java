/*
 * Builds the portrait widgets a unit grid asks for when it lays out the stage1 lineup in a war
 * team row; each call returns a new full-rank portrait with its health bar shown, drawn from the
 * stored skin.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotSupplier;

/**
 * A UnitSlotSupplier that supplies hero portraits for the castle lineup grid.
 */
final class CastleWarSlotSource implements UnitSlotSupplier {
    private AtlasSkin context;
    
    CastleWarSlotSource(final WarTeamRow owner, final WarAttackTowerScreen screen, AtlasSkin context) {
        this.context = context;
    }

    @Override
    public final HeroPortrait getSlot() {
        HeroPortrait retVal = new HeroPortrait(context, RankDisplayStyle.FULL);
        retVal.setHealthBarHidden(false);
        return retVal;
    }
    
}
