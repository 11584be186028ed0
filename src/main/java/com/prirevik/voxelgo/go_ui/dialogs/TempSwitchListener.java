/*
 * Closes the switch-user dialog, enables notifications, and parses the field text with
 * ResourceHelper.parseTimestamp into a user id. It then restarts the session for that id with 0 as
 * the second argument.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.GameHolder;

final class TempSwitchListener extends ChangeListener {
    private SwitchUserDialog dialog;
    private DialogTextField field;

    TempSwitchListener(SwitchUserDialog dialog, DialogTextField field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        this.dialog.close();
        // setNotifyEnabled runs before restartSession, so the setting is in place when the new
        // session starts.
        GameHolder.game.setNotifyEnabled(true);
        long userId = ResourceHelper.parseTimestamp(this.field.getInputText());
        GameHolder.game.restartSession(userId, 0);
    }

}
