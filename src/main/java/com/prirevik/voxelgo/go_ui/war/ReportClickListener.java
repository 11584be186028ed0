/*
 * Tap handler for a past-war report row that opens a WarLogScreen for the stored report's warId
 * and startTime through the game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.WarSummary;

final class ReportClickListener extends ClickTapListener {
    private WarSummary report;

    ReportClickListener(ReportRowView reportRowView, PastWarsScreen pastWarsScreen, WarSummary report) {
        this.report = report;
    }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getScreenManager().showScreen(new WarLogScreen(report.warId, report.startTime));
    }
}
