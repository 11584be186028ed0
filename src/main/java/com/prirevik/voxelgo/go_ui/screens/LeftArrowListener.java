/*
 * Left arrow handler on the map: a tap scrolls the overview screen's pager to its first page, not
 * one page back.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class LeftArrowListener extends ClickTapListener {

    private ExpeditionMapTable map;

    LeftArrowListener(ExpeditionMapTable map, ExpeditionOverviewScreen context) {
        this.map = map;
    }

    @Override
    public final void onTap(InputEvent event) {
        map.context.pager.scrollToFirst();
    }
}
