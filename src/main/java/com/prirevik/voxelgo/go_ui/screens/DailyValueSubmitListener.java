/*
 * Turns the Set button of a SetValueDialog into a debug command. It parses the dialog's text field
 * as an integer, sends a setDailyValue request named by the dialog's name with that count, then
 * closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import com.prirevik.voxelgo.GameHolder;

import java.util.HashMap;
import java.util.Map;

final class DailyValueSubmitListener extends ChangeListener {

    private SetValueDialog    dialog;
    private DialogTextField valueField;

    DailyValueSubmitListener(SetValueDialog incomingDialog, DialogTextField incomingField) {
        super();
        this.dialog = incomingDialog;
        this.valueField = incomingField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The dialog's name is sent unchanged as the TYPE parameter.
        String type = dialog.name;
        int value;
        try {
            value = Integer.parseInt(valueField.getText());
        } catch (NumberFormatException e) {
            // Text that is empty or not an integer, such as "12a" or a number past
            // Integer.MAX_VALUE, sends nothing and leaves the dialog open.
            return;
        }
        Map<ParamKey, String> params = new HashMap();
        params.put(ParamKey.ID, "setDailyValue");
        params.put(ParamKey.TYPE, type);
        params.put(ParamKey.COUNT, Integer.toString(value));
        // Only the player and the parameter map are supplied, and no RequestCallback is passed, so
        // the dialog closes as soon as this call returns.
        CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, (CharacterType) null, (ItemType) null, GameHolder.game.getPlayer(), (GuildView) null, params, (RequestCallback) null);
        dialog.close();
    }

}
