/*
 * Checks the name typed into a dialog text field. If the name is usable, it asks the server,
 * through a debug command with the TEXT key, to create a prototype with that name, then closes the
 * prototypes screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

final class CreatePrototypeListener extends ClickTapListener {

    private UserPrototypesScreen owner;
    private DialogTextField nameField;

    CreatePrototypeListener(UserPrototypesScreen owner, DialogTextField nameField) {
        this.owner = owner;
        this.nameField = nameField;
    }

    @Override
    public final void onTap(InputEvent e) {
        // Whitespace is trimmed before both the check and the send. So "  Tower " is sent as
        // "Tower", and a field holding only spaces counts as empty.
        final String name = nameField.getText().trim();
        if (name.isEmpty()) {
            // On an empty name the error goes to whatever screen is current, and the owner stays
            // open so the user can try again.
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("Please enter a name for the prototype.");
        } else {
            ServerAction res = new ServerAction();
            res.command = ServerActionType.DEBUG_COMMAND;
            res.extra.put(ParamKey.ID, "createUserProto");
            res.extra.put(ParamKey.TEXT, name);
            GameHolder.game.getNetwork().send(res);
            owner.close();
        }
    }
}
