/*
 * On tap, flips one star's toggle in the draft and dims the matching cell when the toggle is now
 * off.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.network.messages.StarLevel;

final class UnitToggleListener extends ClickTapListener {
    private UnitToggleTable table;
    private StarLevel key;
    private ItemTypeCell icon;

    UnitToggleListener(UnitToggleTable table, StarLevel key, ItemTypeCell icon) {
        this.table = table;
        this.key = key;
        this.icon = icon;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The map must already hold this star's name, as HeroConfig.create ensures, because get's
        // result is unboxed.
        table.dialog.draft.skillToggles.put(key.name(), !table.dialog.draft.skillToggles.get(key.name()));
        icon.setDimmed(!table.dialog.draft.skillToggles.get(key.name()));
    }
}
