/*
 * Tween callback that removes the stored table from its parent each time it receives an event,
 * whatever the event id.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TableCloser implements TweenCallback {
    private Table table;

    TableCloser(Table table) {
        this.table = table;
    }

    @Override
    public final void onEvent(int actionId, BaseTween<?> source) {
        this.table.remove();
    }
}
