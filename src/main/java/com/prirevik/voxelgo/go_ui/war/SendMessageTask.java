package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;

/**
 * Passes the message to a.a first, then fills the stamina dialog with the three arguments the
 * handler holds.
 */
final class SendMessageTask implements Runnable {

    private MessageHandler column;

    private ChampionRosterMessage message;

    SendMessageTask(MessageHandler powerLevelColumn, ChampionRosterMessage crm) {
        this.column = powerLevelColumn;
        this.message = crm;
    }

    @Override
    public final void run() {
        com.prirevik.voxelgo.GameHolder.game.setWarQueue(this.message);
        this.column.dialog.populate(this.column.id, this.column.title, this.column.warStamina);
    }
}
