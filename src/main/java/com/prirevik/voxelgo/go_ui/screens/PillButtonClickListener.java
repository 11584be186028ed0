/*
 * Plays the ui_pill_button sound through the game's sound manager on each tap of the actor it is
 * attached to; the screen passed in is not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PillButtonClickListener extends ClickTapListener {

    PillButtonClickListener(ResourceBarScreen s) {
    }

    @Override
    public final void onTap(InputEvent event) {
       com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
    }

}
