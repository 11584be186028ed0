/*
 * Opens the war summary dialog for the active war with the player's own ally roster entry, and has
 * the owning panel rebuild its grid when the dialog reports a result.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.war.WarSummaryPanel;
import com.prirevik.voxelgo.GameHolder;

final class OpenDialogListener extends ClickTapListener {
    /**
     * Package-visible so DialogResultListener can reach the panel.
     */
    final HeroChooserPanel owner;

    OpenDialogListener(HeroChooserPanel owner) { this.owner = owner; }

    @Override
    public final void onTap(InputEvent event) {
        // Without an active war the tap does nothing.
        if (GameHolder.game.getActiveWar() == null) {
            return;
        }
        WarSummaryPanel dialog = new WarSummaryPanel(GameHolder.game.getActiveWar(), GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(GameHolder.game.getPlayer().getUserId()),
                new DialogResultListener(this));
        dialog.show();
    }
}
