/*
 * Runnable posted by ResponseReceiver so that the ExtendedGuildInfoMessage reaches the summary
 * screen on the libGDX main loop.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.ExtendedGuildInfoMessage;

/**
 * Sets the guild information from the message received
 */
final class ResponseDispatcher implements Runnable {
    private ResponseReceiver owner;
    private ExtendedGuildInfoMessage message;


    ResponseDispatcher(ResponseReceiver ownerParam, ExtendedGuildInfoMessage messageParam) {
        this.owner = ownerParam;
        this.message = messageParam;
    }

    @Override
    public final void run() {
        // The message is passed unchanged to the screen's onKeyEvent.
        owner.screen.onKeyEvent(this.message);
    }
}
