/*
 * Plays a button sound and selects the tapped cell's item on the items screen, reading the item at
 * tap time rather than at creation.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.network.messages.ItemType;

final class ItemCellSelectListener extends ClickTapListener {
    private ItemCellPool parent;
    private ItemTypeCell cell;

    ItemCellSelectListener(ItemCellPool parent, ItemTypeCell cell) {
        this.parent = parent;
        this.cell = cell;
    }

    @Override
    public final void onTap(InputEvent event) {
        SoundId s = SoundId.ui_no_background_button;
        GameHolder.game.getSoundManager().play(s);
        // The cell is pooled and rebound, so getItem returns whichever type the cell shows now;
        // the cast assumes that is an ItemType.
        this.parent.screen.selectItem((ItemType) this.cell.getItem());
    }
}
