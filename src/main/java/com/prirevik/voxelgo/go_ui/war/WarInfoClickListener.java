/*
 * Shows a summary of unclaimed war boxes on tap, reading the current war queue roster from the
 * global game holder.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;

final class WarInfoClickListener extends ClickTapListener {
    WarInfoClickListener(WarScreen warScreen) {
    }

    @Override
    public final void onTap(InputEvent event) {
        ChampionRosterMessage roster = com.prirevik.voxelgo.GameHolder.game.getWarQueue();
        // With no roster loaded the tap is ignored and no panel is shown.
        if (roster != null) {
            WarSummaryPanel panel = new WarSummaryPanel(roster.unclaimedWarBoxes);
            panel.show();
        }

    }
}
