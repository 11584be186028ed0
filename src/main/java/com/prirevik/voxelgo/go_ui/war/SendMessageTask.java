package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;

/**
 * Passes the message to a.a first, then retries the owner with the three arguments stored on the
 * column.
 */
final class SendMessageTask implements Runnable {

    private PowerLevelColumn column;

    private ChampionRosterMessage message;

    SendMessageTask(PowerLevelColumn powerLevelColumn, ChampionRosterMessage crm) {
        this.column = powerLevelColumn;
        this.message = crm;
    }

    @Override
    public final void run() {
        android.support.a.a_2.a.a(this.message);
        this.column.owner.retry(this.column.firstArgument, this.column.secondArgument, this.column.thirdArgument);
    }
}
