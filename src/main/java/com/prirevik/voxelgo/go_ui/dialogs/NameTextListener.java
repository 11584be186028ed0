/*
 * Re-validates the player name on every edit and writes a matching message into the dialog's error
 * label.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.prirevik.common.ui.widgets.TextFieldListener;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class NameTextListener implements TextFieldListener {

    private NameChangeDialog dialog;

    NameTextListener(NameChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(String name) {
        // Length checks come first, so the validator only sees names of 3 to 16 characters; for
        // example, "ab" shows too short even if it is also invalid.
        if (name.length() < 3) {
            dialog.errorLabel.setText(AboutLabels.NAME_TOO_SHORT);
        } else if (name.length() > 16) {
            dialog.errorLabel.setText(AboutLabels.NAME_TOO_LONG);
        } else {
            if (!NameValidator.isValidName(name, GameHolder.game.getConfig().reservedNames)) {
                dialog.errorLabel.setText(AboutLabels.INVALID_NAME);
            } else {
                dialog.errorLabel.setText(AboutLabels.CONFIRM);
            }
        }
    }

    /**
     * Nothing happens per character; feedback comes from text changes.
     */
    @Override
    public void onCharTyped(char c) {

    }
}
