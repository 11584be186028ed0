package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;

import android.support.a.a_2;

final class CloseTapHandler extends ClickTapListener {
    CloseTapHandler() {
    }

    @Override
    public final void onTap(InputEvent event) {
        a_2.a.getSoundManager().play(SoundId.ui_close_button);
        // Sends a synthetic BACK key-up to the input processor, so closing goes through its
        // back-key handling.
        a_2.a.getScreenManager().keyUp(Keys.BACK);
    }
}
