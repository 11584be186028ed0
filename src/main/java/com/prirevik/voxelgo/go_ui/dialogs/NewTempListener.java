package com.prirevik.voxelgo.go_ui.dialogs;

import android.support.a.a_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class NewTempListener extends ChangeListener {
    private AccountEntryWidget widget;

    NewTempListener(AccountEntryWidget widget) {
        this.widget = widget;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        a_2.a.setNotifyEnabled(true);
        a_2.a.restartAfterPrompt(this.widget.entry.shardId, false);
    }
}
