/*
 * Resets the player's crypt state when a CryptHeroesUpdateMessage arrives: each inventory unit
 * gets addItem(BattleMode.CRYPT), the owned crypt item is removed when the message asks for it,
 * the last crypt score and viewed-results flag are cleared, and cached heroes left are refilled.
 * The message itself is not queued.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CryptHeroesUpdateMessage;

import java.util.Iterator;

final class CryptResetHandler implements MessageListener {
    private GameMain game;

    CryptResetHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        CryptHeroesUpdateMessage update = (CryptHeroesUpdateMessage)message;
        Iterator units = this.game.playerState.getInventories().iterator();

        while(units.hasNext()) {
            UnitData unit = (UnitData)units.next();
            unit.addItem(BattleMode.CRYPT);
        }

        if(update.clearMercenary) {
            this.game.playerState.removeOwnedItem(BattleMode.CRYPT);
        }

        this.game.playerState.setSettingValue(PlayerFlag.LAST_CRYPT_SCORE, 0);
        this.game.playerState.setSettingFlag(PlayerFlag.VIEWED_CRYPT_RESULTS, false);
        // Refills from the cached total: with yourTotalHeroes 12 and yourHeroesLeft 3, heroes left
        // becomes 12; skipped when no crypt data is cached.
        if(this.game.cachedUpdate != null) {
            this.game.cachedUpdate.yourHeroesLeft = this.game.cachedUpdate.yourTotalHeroes;
        }

    }
}
