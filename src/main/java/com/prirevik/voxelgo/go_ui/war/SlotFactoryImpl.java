/*
 * Each getSlot call returns a new HeroPortrait with normal rank display, drawn with the skin given
 * at construction; WarTeamPanel passes an instance to the UnitGrid holding a lineup's heroes.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotSupplier;

final class SlotFactoryImpl implements UnitSlotSupplier {
    private AtlasSkin context;

    SlotFactoryImpl(WarTeamPanel panel, WarFortifyScreen screen, AtlasSkin skin) {
        this.context = skin;
    }

    @Override
    public final HeroPortrait getSlot() {
        return new HeroPortrait(this.context, RankDisplayStyle.NORMAL);
    }
}
