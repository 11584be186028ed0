/*
 * Re-validates the guild name on every edit and writes the result into the dialog's error label.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.prirevik.common.ui.widgets.TextFieldListener;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class GuildNameTextListener implements TextFieldListener {

    private GuildNameDialog dialog;

    GuildNameTextListener(GuildNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(String name) {
        // Length is checked first, so a 2-character name that is also invalid shows the too-short
        // message; only lengths 3 to 16 reach the validator.
        if (name.length() < 3) {
            dialog.errorLabel.setText(AboutLabels.NAME_TOO_SHORT);
        } else if (name.length() > 16) {
            dialog.errorLabel.setText(AboutLabels.NAME_TOO_LONG);
        } else {
            if (!NameValidator.isValidName(name, GameHolder.game.getConfig().reservedNames)) {
                dialog.errorLabel.setText(AboutLabels.INVALID_GUILD_NAME);
            } else {
                dialog.errorLabel.setText(AboutLabels.CONFIRM);
            }
        }
    }

    /**
     * Single characters need no handling; all feedback comes from onTextChanged.
     */
    @Override
    public void onCharTyped(char c) {

    }
}
