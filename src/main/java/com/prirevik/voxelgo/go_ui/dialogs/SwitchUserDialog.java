/*
 * Builds a dialog that restarts the session as another user id. A numeric text field is prefilled
 * with the current player's id, formatted by ResourceHelper.formatTimestamp, and sits above two
 * buttons. Temp Switch restarts with notifications enabled and Perm Switch with them disabled;
 * both close the dialog and parse the field first. The overrides keep it top-aligned, open it
 * without animation, and stop clicks outside it from closing it.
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
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.GameHolder;

public final class SwitchUserDialog extends ResourceDialog {
    public SwitchUserDialog() {
        super("Switch User");
        Label label = WidgetFactory.contentLabel("User ID:");
        label.setAlignment(Align.right);
        this.topContent.add(label).expandX().right();
        // Prefilling with the current id lets the id be edited rather than retyped from scratch.
        DialogTextField dialogTextField = WidgetFactory.textField(this.skin, ResourceHelper.formatTimestamp(GameHolder.game.getPlayer().getUserId()));
        dialogTextField.setNumeric(true);
        this.topContent.add(dialogTextField).left().expandX().minWidth(UiHelper.scaleDp(165.0f));
        this.topContent.row();
        Button button = WidgetFactory.colorButton(this.skin, "Temp Switch", StandardButtonTheme.GREEN);
        button.addListener(new TempSwitchListener(this, dialogTextField));
        Button button2 = WidgetFactory.blueButton(this.skin, "Perm Switch");
        button2.addListener(new PermSwitchListener(this, dialogTextField));
        Table table = new Table();
        table.add(button).expandX();
        table.add(button2).expandX();
        this.topContent.add(table).colspan(2).padTop(UiHelper.scaleDp(10.0f));
    }

    @Override
    protected final boolean isTopAligned() {
        return true;
    }

    @Override
    protected final boolean shouldAnimateOpen() {
        return false;
    }

    @Override
    protected final boolean allowsOutsideClose() {
        return false;
    }

}
