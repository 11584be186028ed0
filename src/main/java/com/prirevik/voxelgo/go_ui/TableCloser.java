package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import tween.core.EventListener2;

/**
 * Removes the table from its parent on any action id, the same as TableRemover.
 */
final class TableCloser implements EventListener2 {
    private Table table;

    TableCloser(Table table) {
        this.table = table;
    }

    @Override
    public final void onAction(int actionId) {
        this.table.remove();
    }
}
