package com.prirevik.voxelgo.go_ui.dialogs;

import a.a.m;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;

/**
 * Makes the hit effect visible at once when called; eventType is ignored.
 */
final class LevelUpStepListener implements m {

    private EffectContainer effect;

    LevelUpStepListener(VipLevelUpScreen screen, EffectContainer effect) {
        this.effect = effect;
    }

    @Override
    public final void a(int eventType) {
        effect.showNow();
    }
}
