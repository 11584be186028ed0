/*
 * Report-button handler for the moderation dialog. It opens the support service's ticket form with
 * a subject naming the reported sender's user ID and a fixed category tag; when the game provides
 * no support service, the tap does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.ZendeskSupport;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

final class ReportPlayerTicketListener extends ChangeListener {

    private ChatEntry report;

    ReportPlayerTicketListener(MuteDialog owner, ChatEntry report) {
        this.report = report;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ZendeskSupport support = GameHolder.game.getSupportService();
        if(support != null)
        support.showZendeskTicketCreation("Report Player: " + this.report.message.sender.basicInfo.userID, "tou_violation");
    }
}
