/*
 * Closes the guild chat panel whenever the actor this listener is attached to fires a change
 * event.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ChatRefreshListener extends ChangeListener {
    private GuildChatPanel chatWindow;

    ChatRefreshListener(GuildChatPanel chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        chatWindow.close();
    }
}
