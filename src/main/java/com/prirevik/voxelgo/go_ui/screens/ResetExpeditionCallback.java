/*
 * Receives the difficulty index chosen in the reset window that RefreshListener opens. It sends a
 * ResetExpedition message with that index as its difficulty, replaces the screen's content with a
 * loading label, then requests fresh expedition state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResetExpedition;

final class ResetExpeditionCallback implements IndexListener {

    private RefreshListener owner;

    ResetExpeditionCallback(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexSelected(int index) {
        ResetExpedition e = new ResetExpedition();
        e.difficulty = index;
        GameHolder.game.getNetwork().send(e);
        owner.panel.context.container.setActor(WidgetFactory.contentLabel(AboutLabels.loading));
        owner.panel.context.requestExpeditionState();
    }
}
