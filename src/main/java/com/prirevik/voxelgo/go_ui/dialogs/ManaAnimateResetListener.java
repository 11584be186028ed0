package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.SkillButton;

/**
 * Tween callback that animates the overlay back to 0.
 */
final class ManaAnimateResetListener implements a.a.m {
    private SkillButton unitView;

    ManaAnimateResetListener(UnitViewTest test, SkillButton unitView) {
        this.unitView = unitView;
    }

    @Override
    public final void a(int type) {
        this.unitView.setOverlayValue(0.0F,true);
    }
}
