package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import tween.core.EventListener2;

/**
 * Tween listener that detaches the table from its parent on any action id.
 */
final class TableRemover implements EventListener2 {
    private Table table;

    TableRemover(Table table) {
        this.table = table;
    }

    @Override
    public final void onAction(int actionId) {
        this.table.remove();
    }
}
