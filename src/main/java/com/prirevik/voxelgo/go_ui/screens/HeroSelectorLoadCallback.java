package com.prirevik.voxelgo.go_ui.screens;

import android.support.game.GameContext;
import tween.core.FrameCallback;

final class HeroSelectorLoadCallback implements FrameCallback {
    private HeroDetailScreen screen;

    HeroSelectorLoadCallback(HeroDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onFrame(int type) {
        // Always starts at volume 0. Only the latest handle is kept for hide() to stop.
        this.screen.selectorHandle2 = GameContext.AudioService.getSoundManager().startSound(com.prirevik.voxelgo.asset.SoundId.ui_hero_selector_2.getPath(), 1.0f, true, 0.0f, false);
    }

}
