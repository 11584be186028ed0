/*
 * Tween callback that, each time its tween fires, sets the bound SkillButton's overlay value back
 * to 0 with the second argument true.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.SkillButton;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ManaAnimateResetListener implements TweenCallback {
    private SkillButton unitView;

    ManaAnimateResetListener(UnitViewTest test, SkillButton unitView) {
        this.unitView = unitView;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.unitView.setOverlayValue(0.0F,true);
    }
}
