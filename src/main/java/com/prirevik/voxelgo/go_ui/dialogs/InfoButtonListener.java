/*
 * Plays the pill-button interface sound on each tap of a dialog's info button. The info action
 * itself comes from a separate listener that ResourceDialog adds to the same button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class InfoButtonListener extends ClickTapListener {

    InfoButtonListener(ResourceDialog dialog) {
    }

    @Override // com.prirevik.voxelgo.go_ui.ClickTapListener
    public final void onTap(InputEvent event) {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
    }
}
