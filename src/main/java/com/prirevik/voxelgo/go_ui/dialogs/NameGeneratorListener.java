/*
 * On tap, fills the name field with a random localized name and shows the same validation message
 * the text listener would.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class NameGeneratorListener extends ClickTapListener {

    private NameChangeDialog dialog;

    NameGeneratorListener(NameChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTap(InputEvent event) {
        String newName = LocalizedStrings.generateRandomName(true);
        dialog.nameField.setText(newName);
        // The generated name goes through the same 3 to 16 length bounds and reserved-name
        // validator as a typed name, so it can still be flagged as invalid.
        if (newName.length() < 3) {
            dialog.errorLabel.setText(AboutLabels.NAME_TOO_SHORT);
        } else if (newName.length() > 16) {
            dialog.errorLabel.setText(AboutLabels.NAME_TOO_LONG);
        } else {
            if (!NameValidator.isValidName(newName, GameHolder.game.getConfig().reservedNames)) {
                dialog.errorLabel.setText(AboutLabels.INVALID_NAME);
            } else {
                dialog.errorLabel.setText(AboutLabels.CONFIRM);
            }
        }
    }
}
