/*
 * A tap listener for the hero chooser that opens the help pages and holds no state of its own.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.HelpPagesPanel;

/**
 * Each tap builds and shows a new help panel.
 */
final class OpenHelpPagesListener extends ClickTapListener {
    /**
     * The screen argument is accepted but not stored.
     */
    OpenHelpPagesListener(HeroChooserScreen heroChooserScreen) {
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        new HelpPagesPanel().show();
    }
}
