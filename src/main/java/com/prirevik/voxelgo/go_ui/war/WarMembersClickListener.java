/*
 * Chooses which coordination screen the members button opens, based on the war screen's current
 * state.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.war.WarScreen.WarButtonPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class WarMembersClickListener extends ClickTapListener {
    private WarButtonPanel panel;

    WarMembersClickListener(WarButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        // ACTIVE or SCHEDULED opens WarCoordinateScreen; every other state except LOADING, which
        // does nothing, opens WarCoordinateDefenseScreen.
        if (this.panel.warScreen.warState != WarStatus.ACTIVE && this.panel.warScreen.warState != WarStatus.SCHEDULED) {
            if (this.panel.warScreen.warState != WarStatus.LOADING) {
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new WarCoordinateDefenseScreen());
            }
        } else {
            // When currentWar is null, both the ally roster source and the war data are passed as
            // null.
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new WarCoordinateScreen(this.panel.warScreen.currentWar != null ? this.panel.warScreen.currentWar.getAllyRoster().getSource() : null, this.panel.warScreen.currentWar != null ? this.panel.warScreen.currentWar.getData() : null));
        }

    }
}
