/*
 * Replaces the dialog's content with a grid of one cell per star and gear pair from
 * UnitStats.getGearStatEntries for the draft's unit type and tier. Each cell starts dimmed when
 * that star's toggle is off, and a UnitToggleListener flips the toggle on tap.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

import java.util.Map;

public final class UnitToggleTable extends ResourceDialog {
    final HeroEditDialog dialog;

    public UnitToggleTable(HeroEditDialog dialog, String title) {
        super(title);
        this.dialog = dialog;
        this.scrollContent.clear();

        // Add the huge table of toggles
        Table table = new Table();
        int i = 0;
        // i counts cells so that a row break follows every third one; 7 entries give rows of 3, 3
        // and 1.
        for (Map.Entry<StarLevel, ItemType> pair : UnitStats.getGearStatEntries(dialog.draft.unitType, dialog.draft.tier)) {
            i++;
            ItemType variant = pair.getValue();
            StarLevel star = pair.getKey();

            ItemTypeCell view = new ItemTypeCell(this.skin, variant);
            // Unboxing needs an entry for each star returned, which HeroConfig.create supplies.
            view.setDimmed(!dialog.draft.skillToggles.get(star.name()));
            view.addListener(new UnitToggleListener(this, star, view));
            table.add(view).pad(UiHelper.scaleDp(4));

            // Add a row every 3 columns
            if (i % 3 == 0) {
                table.row();
            }
        }

        this.scrollContent.add(table).padBottom(UiHelper.scaleDp(15)).colspan(2);
    }
}
