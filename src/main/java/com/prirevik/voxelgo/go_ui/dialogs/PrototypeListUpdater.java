/*
 * Runnable that rebuilds the prototype screen's scroll list from a received UserPrototypeInfos. It
 * clears the content, puts the header back, and then adds one PrototypePanel row for each entry.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.Iterator;

import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfo;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfos;

final class PrototypeListUpdater implements Runnable {
    private PrototypeListResponseHandler handler;
    private UserPrototypeInfos response;

    PrototypeListUpdater(PrototypeListResponseHandler handler, UserPrototypeInfos response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void run() {
        // The rebuild is skipped when the screen has no skin or is already closed, because the
        // reply can arrive after the dialog is gone.
        if (this.handler.screen.skin != null && this.handler.screen.getState() != ScreenState.CLOSED) {
            UserPrototypesScreen screen = this.handler.screen;
            // Clearing also removes the header and the loading label, so the header is added back
            // first. An empty protos list leaves only the header.
            screen.scrollContent.clearChildren();
            screen.scrollContent.add(screen.headerTable).padBottom(UiHelper.scaleDp(10.0F)).row();
            Iterator response = this.response.protos.iterator();
            while (response.hasNext()) {
                UserPrototypeInfo info = (UserPrototypeInfo)response.next();
                PrototypePanel panel = new PrototypePanel(screen, info);
                screen.scrollContent.add(panel).expandX().fillX().pad(UiHelper.scaleDp(5.0F));
                screen.scrollContent.row();
            }
        }
    }
}
