/*
 * Reacts to an update message from the server by marking a blocking dialog, then either showing
 * the update prompt at once when the UI is ready, or storing the details in game.pendingDialog.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.localization.BagType;
import com.prirevik.voxelgo.localization.PropertyBag;
import com.prirevik.voxelgo.network.messages.UpdateClientMessage;

final class UpdateMessageHandler implements MessageListener {
    private GameMain game;

    UpdateMessageHandler(GameMain game) {
        this.game = game;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        // The cast throws ClassCastException for any other message type, so this listener must
        // only receive UpdateClientMessage.
        UpdateClientMessage update = (UpdateClientMessage)message;
        // Set before either branch, so it holds even when the prompt is neither shown nor stored.
        this.game.setBlockingDialog(true);
        if(this.game.uiReady) {
            this.game.showUpdatePrompt(update.message, update.updateUrl, update.updatePackage);
        } else if(this.game.pendingDialog == null) {
            this.game.pendingDialog = new PropertyBag();
            this.game.pendingDialog.version = BagType.UPDATE;
            this.game.pendingDialog.properties.put("updateURL", update.updateUrl);
            this.game.pendingDialog.properties.put("message", update.message);
            this.game.pendingDialog.properties.put("minVersion", update.minVersion);
            this.game.pendingDialog.properties.put("updatePackage", update.updatePackage);
        }

    }
}
