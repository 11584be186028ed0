/*
 * Pool that creates a new empty Table whenever it has none free; the constructor ignores the pane
 * it is given.
 */
package com.prirevik.common.virtuallist;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pool;

final class TablePool extends Pool<Table> {
    TablePool(VirtualListPane virtualListPane) {}

    @Override
    protected final Table newObject() {
        return new Table();
    }
}
