/*
 * Tween callback that starts an instance of the first hero-selector sound each time it fires, and
 * stores its handle on the screen for hide to fade.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class HeroSelectorShowCallback implements TweenCallback {

    private HeroDetailScreen screen;
    /**
     * True only until the first call, which passes SoundManager.volumeScale as the fourth
     * argument; every later call passes 0.
     */
    private boolean firstFrame;

    HeroSelectorShowCallback(HeroDetailScreen screen) {
        this.screen = screen;
        this.firstFrame = true;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.screen.selectorHandle1 = GameHolder.game.getSoundManager().playSoundInstance(com.prirevik.voxelgo.asset.SoundId.ui_hero_selector_1.getPath(), 1.0f, true, this.firstFrame ? com.prirevik.voxelgo.localization.SoundManager.volumeScale : 0.0f, false);
        this.firstFrame = false;
    }
}
