/*
 * On every event it is handed, whatever the id, detaches the stored table from its parent actor.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TableRemover implements TweenCallback {
    private Table table;

    TableRemover(Table table) {
        this.table = table;
    }

    @Override
    public final void onEvent(int actionId, BaseTween<?> source) {
        this.table.remove();
    }
}
