/*
 * Handles the dismiss button that MailEntry shows for arena-defeat mail. It sends the same
 * attachment request as a claim, but shows no reward popup, and then fades the row.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.dungeon.Mail;
import com.prirevik.voxelgo.game.ServerRequests;

final class DismissButtonListener extends ChangeListener {
    private MailEntry owner;
    private Mail mail;

    DismissButtonListener(MailEntry entry, Mail packet) {
        this.owner = entry;
        this.mail = packet;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ServerRequests.takeMailAttachments(mail);
        owner.setFaded();
    }
}
