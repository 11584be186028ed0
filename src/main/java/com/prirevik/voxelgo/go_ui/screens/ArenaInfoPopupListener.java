/*
 * A tap listener on the arena screen that opens an info popup built from the screen's arena data.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ArenaInfoPopupListener extends ClickTapListener {

    private ArenaScreen screen;

    ArenaInfoPopupListener(ArenaScreen screen) {
        this.screen = screen;
    }

    /**
     * Without arena data, shows the error once instead of the info popup.
     */
    @Override
    public void onTap(InputEvent event) {
        // arenaData is read at tap time, so data that arrives after this listener is attached is
        // still used.
        if (screen.arenaData != null) {
            new PopupDialog(screen.arenaData).show();
        } else {
            screen.showErrorMessageOnce(AboutLabels.arenaInfoUnavailableText);
        }
    }

}
