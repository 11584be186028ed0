/*
 * Runs on the render thread after a past wars response arrives. It stores the summaries on the
 * screen, redraws the screen's content, and then asks the request to drop a response listener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.WarSummaries;
import com.prirevik.voxelgo.network.messages.WarSummary;

final class ReceiveRunnable implements Runnable {

    private MessageReceiver receiver;
    private WarSummaries    message;

    ReceiveRunnable(MessageReceiver receiver, WarSummaries message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public final void run() {
        receiver.screen.pastWars = this.message;
        receiver.screen.onShowContent();
        receiver.message.removeResponseListener(WarSummary.class);
    }

}
