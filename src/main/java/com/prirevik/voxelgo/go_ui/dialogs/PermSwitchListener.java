/*
 * Closes the switch-user dialog, turns notifications off, parses the field text with
 * ResourceHelper.parseTimestamp into a user id, and restarts the session as that user. It differs
 * from TempSwitchListener only in passing false to setNotifyEnabled.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.GameHolder;

final class PermSwitchListener extends ChangeListener {
    private SwitchUserDialog dialog;
    private DialogTextField field;

    PermSwitchListener(SwitchUserDialog dialog, DialogTextField field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        this.dialog.close();
        // The setting is applied before restartSession, so it is already in place when the new
        // session starts.
        GameHolder.game.setNotifyEnabled(false);
        long userId = ResourceHelper.parseTimestamp(this.field.getInputText());
        GameHolder.game.restartSession(userId, 0);
    }

}
