/*
 * Tween callback that starts an instance of the second hero-selector sound each time it fires, and
 * stores its handle on the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class HeroSelectorLoadCallback implements TweenCallback {
    private HeroDetailScreen screen;

    HeroSelectorLoadCallback(HeroDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // Each repeat overwrites selectorHandle2, so hide fades out only the most recently started
        // instance.
        this.screen.selectorHandle2 = GameHolder.game.getSoundManager().playSoundInstance(com.prirevik.voxelgo.asset.SoundId.ui_hero_selector_2.getPath(), 1.0f, true, 0.0f, false);
    }

}
