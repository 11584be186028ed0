/*
 * A tween callback that reveals a hidden effect container as soon as the tween engine fires it.
 * The level-up screen schedules it with a delay, so the hit effect appears partway through the
 * icon animation.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import aurelienribon.tweenengine.BaseTween;

final class LevelUpStepListener implements TweenCallback {

    private EffectContainer effect;

    LevelUpStepListener(VipLevelUpScreen screen, EffectContainer effect) {
        this.effect = effect;
    }

    @Override
    public final void onEvent(int eventType, BaseTween<?> source) {
        effect.showNow();
    }
}
