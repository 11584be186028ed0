package com.prirevik.voxelgo.go_ui.widgets;

import anim.tween.EventListener2;

final class CraftRemoveCallback implements EventListener2 {
    private ItemIcon2 row;

    CraftRemoveCallback(CraftWidget widget, ItemIcon2 row) {
        this.row = row;
    }

    /**
     * Detaches the flying copy once its flight delay has elapsed.
     */
    @Override
    public final void onEvent(int type) {
        row.remove();
    }
}
