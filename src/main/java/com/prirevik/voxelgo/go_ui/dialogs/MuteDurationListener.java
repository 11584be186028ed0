/*
 * Button handler for one fixed mute length. It sends a chat-silence request for the reported
 * sender's user ID with the duration in milliseconds, logs a localized message naming the sender
 * and the readable duration, and then closes the moderation dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class MuteDurationListener extends ChangeListener {

    private MuteDialog owner;
    private ChatEntry report;
    private Long duration;
    private String label;

    MuteDurationListener(MuteDialog owner, ChatEntry report, Long duration, String label) {
        this.owner = owner;
        this.report = report;
        this.duration = duration;
        this.label = label;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ServerRequests.silenceChat(this.report.message.sender.basicInfo.userID, this.duration.longValue());
        // Uses the preformatted label instead of formatting the duration again, so the logged
        // duration matches the button's text.
        this.owner.logMessage(AboutLabels.mutedMessageFormat.format(this.report.message.sender.basicInfo.name, this.label));
        this.owner.close();
    }
}
