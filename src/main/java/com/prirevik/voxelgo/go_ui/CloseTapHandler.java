package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;

import android.support.voxel.core.AudioService;

final class CloseTapHandler extends ClickTapListener {
    CloseTapHandler() {
    }

    @Override
    public final void onTap(InputEvent event) {
        AudioService.getSoundPlayer().play(SoundId.ui_close_button);
        // Sends a synthetic BACK key-up to the input processor, so closing goes through its
        // back-key handling.
        AudioService.getInputProcessor().keyUp(Keys.BACK);
    }
}
