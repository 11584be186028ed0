/*
 * Applies a received war log on the UI thread. It stores the log on the screen, picks the starting
 * tab, moves the dropdown to that tab's title when the extra widget is one, and redraws. It then
 * removes the WarLog response listener from the original request.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.widgets.SortDropdown;
import com.prirevik.voxelgo.network.messages.WarLog;

final class WarLogUpdater implements Runnable {
    private WarLogListener listener;
    private WarLog warLog;

    WarLogUpdater(WarLogListener obj, WarLog warLog) {
        this.listener = obj;
        this.warLog = warLog;
    }

    @Override
    public final void run() {
        this.listener.screen.warLog = this.warLog;
        // The war's defaultToGuildTab flag opens on YOUR_GUILD; otherwise the screen opens on
        // ATTACKS.
        this.listener.screen.currentTab = this.listener.screen.warLog.war.defaultToGuildTab ? WarLogTab.YOUR_GUILD : WarLogTab.ATTACKS;
        if (this.listener.screen.extraWidget instanceof SortDropdown) {
            ((SortDropdown) this.listener.screen.extraWidget).select(WarLogScreen.tabTitle(this.listener.screen.currentTab));
        }
        // This call must follow the assignments above, because it rebuilds the entries for
        // currentTab from warLog.
        this.listener.screen.onShowContent();
        this.listener.message.removeResponseListener(WarLog.class);
    }
}
