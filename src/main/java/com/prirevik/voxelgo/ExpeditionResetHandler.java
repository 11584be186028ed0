/*
 * Applies a ResetExpeditionResponse: records the expedition id and current expedition as
 * ExpeditionInfoHandler does, stores the reset count under "expedition_reset", gives each
 * inventory unit addItem(BattleMode.EXPEDITION), removes the owned expedition item, passes the new
 * expedition's difficulty to GameHelper.raiseMaxDifficulty, and finally queues the response.
 */
package com.prirevik.voxelgo;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;

import java.util.Iterator;

final class ExpeditionResetHandler implements MessageListener {
    private GameMain game;

    ExpeditionResetHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        ResetExpeditionResponse response = (ResetExpeditionResponse)message;
        this.game.playerState.getProfileData().updatedAt = response.expeditionId;
        this.game.serverState = response.currentExpedition;
        this.game.playerState.setNamedValue("expedition_reset", response.resetsDone);
        Iterator units = this.game.playerState.getInventories().iterator();

        while(units.hasNext()) {
            UnitData unit = (UnitData)units.next();
            unit.addItem(BattleMode.EXPEDITION);
        }

        this.game.playerState.removeOwnedItem(BattleMode.EXPEDITION);
        // currentExpedition must be non-null, since its difficulty field is read here.
        GameHelper.raiseMaxDifficulty(this.game.playerState, response.currentExpedition.difficulty);
        this.game.queueMessage(response);
    }
}
