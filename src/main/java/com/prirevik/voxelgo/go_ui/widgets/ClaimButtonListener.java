/*
 * Handles the claim button on a mail row. When the button fires a change, it shows the mail's
 * rewards in a popup, asks the server to take the attachments, and then fades the owning
 * MailEntry.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.dungeon.Mail;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;

/**
 * MailEntry's constructor creates one of these only for mail whose status marks it as an immediate
 * reward.
 */
final class ClaimButtonListener extends ChangeListener {
    private MailEntry owner;
    private AtlasSkin context;
    private Mail mail;

    ClaimButtonListener(MailEntry entry, AtlasSkin selectContext, Mail packet) {
        this.owner = entry;
        this.context = selectContext;
        this.mail = packet;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UiHelper.showRewardPopup(context, mail.getRewards());
        ServerRequests.takeMailAttachments(mail);
        owner.setFaded();
    }
}
