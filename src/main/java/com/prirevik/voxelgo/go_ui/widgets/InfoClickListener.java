/*
 * Plays the pill-button sound on each tap and then builds a new InfoDialog with the about info
 * title and text, aligned left by 8, and calls resetAll on it. Nothing from the row is read.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.InfoDialog;

final class InfoClickListener extends ClickTapListener {
    
    InfoClickListener(final InfoRow infoRow) {
    }
    
    @Override
    public final void onTap(final InputEvent event) {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
        new InfoDialog(AboutLabels.infoDialogTitle, true
        ).setText(AboutLabels.infoDialogText
        ).alignLeft(8).resetAll();
    }
}
