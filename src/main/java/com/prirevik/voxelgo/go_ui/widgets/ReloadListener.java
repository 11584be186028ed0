package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import android.support.a.a_2;

/**
 * Refreshes the overlay first, then the current screen.
 */
final class ReloadListener extends ChangeListener {

    private CampaignOverlay panel;

    ReloadListener(CampaignOverlay overlay) {
        this.panel = overlay;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.panel.refresh();
        a_2.a.getScreenManager().getCurrentScreen().refreshWidgets();
    }
}
