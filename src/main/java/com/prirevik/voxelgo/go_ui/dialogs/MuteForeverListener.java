/*
 * Button handler that asks the server to remove the reported chat message, identified by its chat
 * ID and room, and then closes the moderation dialog. Unlike the timed options, it sends no
 * silence request and logs nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

final class MuteForeverListener extends ChangeListener {

    private MuteDialog owner;
    private ChatEntry report;

    MuteForeverListener(MuteDialog owner, ChatEntry report) {
        this.owner = owner;
        this.report = report;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ServerRequests.removeChat(this.report.message.chatId, this.report.message.room);
        this.owner.close();
    }
}
