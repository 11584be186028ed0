/*
 * Fills the server-list dialog when the server list arrives, running on the render thread after
 * DebugMessageListener posts it. It removes the loading label and sorts a copy of the servers with
 * the dialog's comparator. It shows a notice when no server passes the visibility rules, then adds
 * one AccountEntryWidget per server.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ServerInfo;
import com.prirevik.voxelgo.network.messages.ServerList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class AccountRefreshTask implements Runnable {
    private DebugMessageListener listener;
    private ServerList message;

    AccountRefreshTask(DebugMessageListener listener, ServerList message) {
        this.listener = listener;
        this.message = message;
    }

    public final void run() {
        // Does nothing when the dialog has no skin or is already closed, since the widgets need
        // the skin to build.
        if (this.listener.owner.skin != null && this.listener.owner.getState() != ScreenState.CLOSED) {
            DebugAccountDialog dialog = this.listener.owner;
            dialog.scrollContent.clearChildren();
            List<ServerInfo> displayableServers = new ArrayList<>();
            // Sorting a copy leaves the order of the message's own list unchanged.
            displayableServers.addAll(this.message.servers);
            boolean isEmpty = true;
            Collections.sort(displayableServers, dialog.serverComparator);
            for (ServerInfo entry : displayableServers) {
                boolean displayable;
                // Uses the same rules as AccountEntryWidget: in new-account mode every server
                // counts; otherwise a server counts only if it is not full, is already open and
                // has no account.
                if (dialog.newAccountMode) {
                    displayable = true;
                } else if (entry.full) {
                    displayable = false;
                } else if (entry.openTime > TimeUtil.serverNow()) {
                    displayable = false;
                } else if (entry.haveAccount) {
                    displayable = false;
                } else {
                    displayable = true;
                }
                if (displayable) {
                    isEmpty = false;
                }
            }
            if (isEmpty) {
                TextLabel emptyLabel = WidgetFactory.wrappedContentLabel(AboutLabels.noServersAvailable, 1);
                dialog.scrollContent.add(emptyLabel).expandX().fillX().padLeft(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(10.0f));
                dialog.scrollContent.row();
            }
            // Every server gets a widget here whatever the flag above says; the flag only decides
            // whether the notice appears.
            for (ServerInfo entry2 : displayableServers) {
                AccountEntryWidget entryWidget = new AccountEntryWidget(dialog, entry2);
                dialog.scrollContent.add(entryWidget).expandX().fillX().pad(UiHelper.scaleDp(5.0f));
                dialog.scrollContent.row();
            }
        }
    }
}
