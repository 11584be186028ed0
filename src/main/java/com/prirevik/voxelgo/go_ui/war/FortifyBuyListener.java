/*
 * Handles taps on the history button. If the guild level is at least 3, it disables the button and
 * opens a WarHistoryPanel for the screen's tower, and that panel's callback turns the button back
 * on. Otherwise it shows a sticky not-allowed error.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class FortifyBuyListener extends ClickTapListener {

    private WarFortifyScreen screen;
    /**
     * Package-visible so FortifyBuyCallback can re-enable this button once the panel's callback
     * runs.
     */
    final Button button;

    FortifyBuyListener(WarFortifyScreen s, Button b) {
        screen = s;
        button = b;
    }

    @Override
    public void onTap(InputEvent event) {

        if (com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildLevel() >= 3) {
            // Stays disabled until FortifyBuyCallback runs from the panel's callback.
            button.setDisabled(true);

            WarHistoryPanel pane = new WarHistoryPanel(screen.teamType, com.prirevik.voxelgo.GameHolder.game.getGuild(), screen.gameData.getSource());

            pane.show().withCallback(new FortifyBuyCallback(this));
        } else {
            screen.showErrorMessageSticky(AboutLabels.ACTION_NOT_ALLOWED, false);
        }

    }
}
