/*
 * Debug dialog that asks for a new integer for a named daily value. It holds a label, a text field
 * prefilled with the current value, and a Set button whose DailyValueSubmitListener reads the
 * field, sends the value and closes this dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;

final class SetValueDialog extends ResourceDialog {

    /**
     * Package-private so DailyValueSubmitListener can send it as the value type.
     */
    String name;
    private int     value;

    SetValueDialog(String dailyname, int value, byte filler) {
        this(dailyname, value);
    }

    private SetValueDialog(String dailyname, int value) {
        super("Set " + dailyname);
        this.name = dailyname;
        this.value = value;

        TextLabel label = WidgetFactory.contentLabel("New value for " + this.name + "?");
        topContent.add(label);
        topContent.row();
        DialogTextField field = WidgetFactory.textField(skin, Integer.toString(this.value));
        topContent.add(field).minWidth(UiHelper.scaleDp(50.0f));
        topContent.row();
        Button addButton = WidgetFactory.blueButton(skin, "Set");
        addButton.addListener(new DailyValueSubmitListener(this, field));
        topContent.add(addButton);
    }

}
