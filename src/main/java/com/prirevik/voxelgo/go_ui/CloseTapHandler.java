/*
 * On a tap that passes ClickTapListener's checks, plays the close sound and then sends BACK key-up
 * to the screen manager.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;

import com.prirevik.voxelgo.GameHolder;

final class CloseTapHandler extends ClickTapListener {
    CloseTapHandler() {
    }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getSoundManager().play(SoundId.ui_close_button);
        GameHolder.game.getScreenManager().keyUp(Keys.BACK);
    }
}
