/*
 * Listener that writes a received CryptMemberSummary into game.cachedUpdate in place of that
 * user's entry, then clears pending messages of that class and queues the summary.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;

import java.util.Iterator;

final class CryptEntryHandler implements MessageListener {
    private GameMain game;

    CryptEntryHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        CryptMemberSummary summary = (CryptMemberSummary)message;
        // Without cached data only the clearing and queueing below happen.
        if(this.game.cachedUpdate != null) {
            int index = 0;
            Iterator members = this.game.cachedUpdate.members.iterator();

            while(members.hasNext()) {
                CryptMemberSummary member = (CryptMemberSummary)members.next();
                // Matches by userID and stops at the first hit: with member ids [5, 7], a summary
                // for 7 replaces index 1; an unknown user adds nothing.
                if(member.user.userID == summary.user.userID) {
                    this.game.cachedUpdate.members.set(index, summary);
                    break;
                }

                ++index;
            }
        }

        this.game.removePendingMessages(CryptMemberSummary.class);
        this.game.queueMessage(summary);
    }
}
