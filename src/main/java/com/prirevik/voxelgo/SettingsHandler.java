/*
 * Listener for ABTestGroups messages. It assigns the received testGroups object directly to the
 * profile data's aBGroups field, replacing the previous groups rather than merging with them.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ABTestGroups;

final class SettingsHandler implements MessageListener {
    private GameMain game;

    SettingsHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        ABTestGroups abTestGroups = (ABTestGroups)message;
        this.game.playerState.getProfileData().aBGroups = abTestGroups.testGroups;
    }
}
