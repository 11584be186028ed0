package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;

/** Table that keeps its inner table at a fixed size in the bottom left corner. */
final class FixedSizeTable extends Table {

    private Table inner;

    FixedSizeTable(ChestRewardDialog dialog, Table table) {
        inner = table;
    }

    @Override
    public final void layout() {
        super.layout();
        // Set after super.layout so this fixed 90dp square at 0,0 wins over any bounds set during
        // the table's own layout.
        inner.setBounds(0, 0, UiHelper.scaleDp(90.0F), UiHelper.scaleDp(90.0F));
        inner.layout();
    }
}
