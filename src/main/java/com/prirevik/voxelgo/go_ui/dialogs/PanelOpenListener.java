package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Any change event on the actor passes the widget's entry value, read when the event fires, to
 * GameHolder.game.restartAfterPrompt.
 */
final class PanelOpenListener extends ChangeListener {
    private AccountEntryWidget widget;

    PanelOpenListener(AccountEntryWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.game.restartAfterPrompt(this.widget.entry.shardId, true);
    }
}
