/*
 * Reacts to a tap on a whole mail row by playing a click sound, pushing a MailMessageScreen for
 * that Mail and fading the row.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.Mail;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.MailMessageScreen;

import com.prirevik.voxelgo.GameHolder;

/**
 * Opens the mail message screen when a {@link MailEntry} is tapped
 */
final class MailClickListener extends ClickTapListener {
    private MailEntry owner;
    private Mail mail;

    MailClickListener(MailEntry entry, Mail packet) {
        this.owner = entry;
        this.mail = packet;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Skips events a child listener already marked handled, so a press on a row's button need
        // not also open the message.
        if (!event.isHandled()) {
            GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
            GameHolder.game.getScreenManager().showScreen(new MailMessageScreen(mail)); // push a new screen
            owner.setFaded();
        }
    }
}
