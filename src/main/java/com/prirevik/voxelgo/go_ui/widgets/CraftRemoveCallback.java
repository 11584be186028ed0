/*
 * Tween callback that detaches a flying ingredient copy from its parent when its timer fires,
 * which ends the crafting animation for that copy.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CraftRemoveCallback implements TweenCallback {
    private ItemTypeCell row;

    CraftRemoveCallback(CraftWidget widget, ItemTypeCell row) {
        this.row = row;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        row.remove();
    }
}
