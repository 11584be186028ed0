/*
 * Listener for SpecialEventRawMessage. An empty JSON string expires the event with that ID in
 * EventManager. Any other string adds the event using the player's bonus count. In both cases a
 * simple event is posted on the EventBus afterwards.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.SpecialEventRawMessage;

final class ListHandler implements MessageListener {
    private GameMain game;

    ListHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        SpecialEventRawMessage newEvent = (SpecialEventRawMessage)message;
        if(newEvent.jsonString.isEmpty()) {
            EventManager.expireEvent(Long.valueOf(newEvent.eventID));
        } else {
            EventManager.addEvent(newEvent, this.game.playerState.getBonusCount());
        }

        EventBus.post(EventFactory.newSimpleEvent());
    }
}
