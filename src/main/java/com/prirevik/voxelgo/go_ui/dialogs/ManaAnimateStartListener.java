/*
 * Tween callback that restarts the bound SkillButton's overlay each time it fires: it first sets 0
 * with the flag false, then 200 with the flag true.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.SkillButton;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ManaAnimateStartListener implements TweenCallback {
    private SkillButton unitView;

    ManaAnimateStartListener(UnitViewTest test, SkillButton unitView) {
        this.unitView = unitView;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.unitView.setOverlayValue(0.0F,false);
        this.unitView.setOverlayValue(200.0F,true);
    }
}
