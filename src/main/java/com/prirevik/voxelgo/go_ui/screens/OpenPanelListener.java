/*
 * Tap listener for the hero screen's info action; each tap opens a new HelpPagesPanel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.HelpPagesPanel;

final class OpenPanelListener extends ClickTapListener {
    OpenPanelListener(HeroDetailScreen screen) {
    }

    @Override
    public final void onTap(InputEvent event) {
        new HelpPagesPanel().show();
    }
}
