/*
 * Callback from the guild level perk panel that rebuilds the war history panel held by the tapping
 * listener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.Callback;

final class RefreshCallback implements Callback {

    private GuildLevelClickListener listener;

    RefreshCallback(GuildLevelClickListener clk) {
        this.listener = clk;
    }

    @Override
    public final void execute() {
        listener.panel.rebuild();
    }
}
