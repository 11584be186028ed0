package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class CombatHudMenu extends ChatChannelButton {

    private CombatHud hud;

    CombatHudMenu(CombatHud hud, AtlasSkin context, String style) {
        super(context, style);
        this.hud = hud;
    }

    @Override
    protected final float getTopOffset() {
        // Read on every call, so it follows the hero table after each layout. It uses the same 5dp
        // gap as getHeroTableTop.
        return this.hud.heroTable.getTop() + UiHelper.scaleDp( 5f );
    }
}
