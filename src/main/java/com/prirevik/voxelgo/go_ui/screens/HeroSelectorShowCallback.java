package com.prirevik.voxelgo.go_ui.screens;

import android.support.game.GameContext;
import tween.core.FrameCallback;

final class HeroSelectorShowCallback implements FrameCallback {

    private HeroDetailScreen screen;
    private boolean firstFrame;

    HeroSelectorShowCallback(HeroDetailScreen screen) {
        this.screen = screen;
        this.firstFrame = true;
    }

    @Override
    public final void onFrame(int type) {
        // The first call plays at volumeScale and later calls at volume 0. Each call replaces the
        // handle, so hide() stops only the latest sound.
        this.screen.selectorHandle1 = GameContext.AudioService.getSoundManager().startSound(com.prirevik.voxelgo.asset.SoundId.ui_hero_selector_1.getPath(), 1.0f, true, this.firstFrame ? com.prirevik.voxelgo.localization.SoundManager.volumeScale : 0.0f, false);
        this.firstFrame = false;
    }
}
