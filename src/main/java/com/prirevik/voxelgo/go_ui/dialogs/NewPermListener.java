/*
 * In new-account mode, disables notify and restarts the game onto the row's shard with false as
 * the second argument; it differs from NewTempListener only in the notify flag.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class NewPermListener extends ChangeListener {
    private AccountEntryWidget widget;

    NewPermListener(AccountEntryWidget widget) {
        this.widget = widget;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.game.setNotifyEnabled(false);
        GameHolder.game.restartAfterPrompt(this.widget.entry.shardId, false);
    }
}
