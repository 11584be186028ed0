/*
 * Table that, on each layout, pins its icon child at a fixed offset with a 140 dp square size,
 * then lays the icon out.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class WellIconTable extends Table {

    private Image icon;

    WellIconTable(WellPanel panel, Image image) {
        icon = image;
    }

    @Override
    public final void layout() {
        super.layout();
        // The offset is in raw units, while the size goes through scaleDp.
        icon.setBounds(-25.0f, -15.0f, UiHelper.scaleDp(140.0f), UiHelper.scaleDp(140.0f));
        icon.layout();
    }
}
