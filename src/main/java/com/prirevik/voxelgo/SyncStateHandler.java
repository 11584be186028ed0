/*
 * Listener for SpecialEventsUpdate messages. It copies the server's event bookkeeping into the
 * player's profile data, then sets the EventManager event set using the player's bonus count and
 * posts a simple event.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.InventoryData;
import com.prirevik.voxelgo.network.messages.SpecialEventsUpdate;

final class SyncStateHandler implements MessageListener {
    private GameMain game;

    SyncStateHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        SpecialEventsUpdate events = (SpecialEventsUpdate)message;
        InventoryData data = this.game.playerState.getProfileData();
        // Each of the three collections is cleared before it is refilled. Entries missing from the
        // message are therefore dropped rather than kept from an earlier update.
        data.durationsByKind.clear();
        data.durationsByKind.putAll(events.times);
        data.ids.clear();
        data.ids.addAll(events.snapshotEvents);
        data.intsById2.clear();
        data.intsById2.putAll(events.teamLevelEventStarts);
        EventManager.setEventSet(events.events, this.game.playerState.getBonusCount());
        EventBus.post(EventFactory.newSimpleEvent());
    }
}
