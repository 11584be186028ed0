/*
 * On each change event from its actor, refreshes the given CampaignOverlay first and then asks the
 * current screen to refresh its widgets.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;

final class ReloadListener extends ChangeListener {

    private CampaignOverlay panel;

    ReloadListener(CampaignOverlay overlay) {
        this.panel = overlay;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.panel.refresh();
        GameHolder.game.getScreenManager().getCurrentScreen().refreshWidgets();
    }
}
