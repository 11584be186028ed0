package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;

/**
 * A debug window listing every constant of an enum as a button; a tap hands the constant to the
 * callback (which closes the window). Built with no enum it is an empty window.
 */
public final class WireTypeSwitchMap<K extends Enum<K>> extends ResourceDialog {
    public WireTypeSwitchMap() {
        super("");
    }

    public WireTypeSwitchMap(Class<K> type, EnumCallback<K> callback) {
        super(type.getSimpleName());
        int column = 0;
        for (K key : type.getEnumConstants()) {
            LabeledButton button = WidgetFactory.sizedColorButton(this.skin, key.name(), 12, StandardButtonTheme.BLUE);
            button.addListener(new EnumActionListener(this, callback, key));
            super.topContent.add(button).fillX().pad(UiHelper.scaleDp(2.0f));
            // Three buttons a row.
            if (++column % 3 == 0) {
                super.topContent.row();
            }
        }
    }
}
