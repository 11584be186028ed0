/*
 * Change listener that forwards each event to an EnumCallback, passing along the WireTypeSwitchMap
 * and enum key fixed at construction, so one callback can serve many buttons that differ only by
 * key.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class EnumActionListener extends ChangeListener {
    private EnumCallback callback;
    private Enum key;
    private WireTypeSwitchMap table;

    EnumActionListener(WireTypeSwitchMap helpListTable, EnumCallback callback, Enum key) {
        this.table = helpListTable;
        this.callback = callback;
        this.key = key;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        this.callback.onSelected(this.table, this.key);
    }
}
