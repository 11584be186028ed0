/*
 * One unselected entry in SortDropdown's expanded list: a ScrollRowPanel holding a left-aligned
 * white label, whose table carries an OptionClickListener for that text. The owner field is
 * package-visible because that listener reaches the dropdown through row.owner.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

final class OptionRow extends ScrollRowPanel {
    final SortDropdown owner;


    public OptionRow(SortDropdown owner, AtlasSkin skin, CharSequence name, int index) {
        super(skin, index, true, false, false);
        this.owner = owner;
        Table topTable = new Table();
        topTable.add(WidgetFactory.buttonLabelColored(name, 14, "white")).expandX().left().padLeft(UiHelper.scaleDp(10f));
        topTable.setTouchable(Touchable.enabled);
        // The listener sits on the inner table, which is made touchable so taps anywhere on the
        // label area register.
        topTable.addListener(new OptionClickListener(this, owner, name));
        this.add(topTable);
    }

    @Override
    protected final Image createHighlight(AtlasSkin skin2) {
        return WidgetFactory.colorSquareRgba(skin2, 0.016f, 0.309f, 0.375f, 1f);
    }
}
