/*
 * Applies a CryptUpdate to the cached crypt data: adds the score delta, swaps in the new member
 * and opponent summaries, copies the player's own counters when the update concerns them, and
 * appends the log entry. Pending CryptUpdate messages are then removed and this update is queued,
 * even when nothing is cached.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.CryptData;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.CryptUpdate;

import java.util.Iterator;

final class EventUpdateHandler implements MessageListener {
    private GameMain game;

    EventUpdateHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        CryptUpdate update = (CryptUpdate)message;
        if(this.game.cachedUpdate != null) {
            CryptData data = this.game.cachedUpdate;
            // Score grows by the delta: currentScore 120 with scoreDelta 15 becomes 135; a
            // negative delta lowers it.
            data.currentScore += update.scoreDelta;
            int index = 0;
            Iterator members = this.game.cachedUpdate.members.iterator();

            while(members.hasNext()) {
                CryptMemberSummary member = (CryptMemberSummary)members.next();
                // Replaced by matching userID, first match only; a member not already in the list
                // is not added.
                if(member.user.userID == update.member.user.userID) {
                    this.game.cachedUpdate.members.set(index, update.member);
                    break;
                }

                ++index;
            }

            // index must be reset because it still holds the position reached in the member loop.
            index = 0;
            Iterator opponents = this.game.cachedUpdate.opponents.iterator();

            while(opponents.hasNext()) {
                CryptOpponentSummary opponent = (CryptOpponentSummary)opponents.next();
                // Opponents are matched by rank rather than by user id.
                if(opponent.rank == update.opponent.rank) {
                    this.game.cachedUpdate.opponents.set(index, update.opponent);
                    break;
                }

                ++index;
            }

            // Only when the updated member is this player are the your* fields refreshed from that
            // member.
            if(update.member.user.userID == this.game.playerState.getUserId()) {
                this.game.cachedUpdate.yourHeroesLeft = update.member.heroesLeft;
                this.game.cachedUpdate.yourScore = update.member.score;
                this.game.cachedUpdate.yourTotalHeroes = update.member.totalHeroes;
                this.game.cachedUpdate.yourAttackCount = update.member.attacksDone;
                this.game.cachedUpdate.yourWhiteSkulls = update.member.whiteSkulls;
                this.game.cachedUpdate.yourGoldSkulls = update.member.goldSkulls;
            }

            this.game.cachedUpdate.log.add(update.logEntry);
        }

        this.game.removePendingMessages(CryptUpdate.class);
        this.game.queueMessage(update);
    }
}
