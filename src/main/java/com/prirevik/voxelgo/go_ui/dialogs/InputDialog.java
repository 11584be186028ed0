/*
 * Builds a one-field text prompt: a right-aligned label beside a text field on the first row, and
 * OK and Cancel buttons on the second. Both buttons share the same callback and field. OK reports
 * the field text with canceled false and Cancel with canceled true, and each closes the dialog
 * before calling back.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class InputDialog extends ResourceDialog {
    public InputDialog(String labelText, String title, String initialText, InputCallback inputCallback) {
        super(title);
        Label label = WidgetFactory.contentLabel(labelText);
        label.setAlignment(Align.right);
        this.topContent.add(label).expandX().right();
        DialogTextField dialogTextField = WidgetFactory.textField(this.skin, initialText);
        // The minimum width, scaled from 165 density-independent units, keeps the field wide even
        // when the initial text is short.
        this.topContent.add(dialogTextField).left().expandX().minWidth(UiHelper.scaleDp(165.0f));
        this.topContent.row();
        Button button = WidgetFactory.colorButton(this.skin, "OK", StandardButtonTheme.GREEN);
        button.addListener(new AcceptListener(this, inputCallback, dialogTextField));
        Button button2 = WidgetFactory.blueButton(this.skin, "Cancel");
        button2.addListener(new ForceAcceptListener(this, inputCallback, dialogTextField));
        Table table = new Table();
        table.add(button).expandX();
        table.add(button2).expandX();
        // colspan(2) lets the button row span both the label column and the field column above it.
        this.topContent.add(table).colspan(2).padTop(UiHelper.scaleDp(10.0f));
    }

    @Override
    protected final boolean shouldAnimateOpen() {
        return false;
    }

}
