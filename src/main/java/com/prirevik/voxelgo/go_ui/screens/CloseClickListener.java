package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * The arrow and the skip label of the attack screen's bottom bar: a tap moves on, as a tap in the
 * bar's band does.
 */
final class CloseClickListener extends ClickTapListener {
    private AttackScreen screen;

    CloseClickListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        this.screen.startVictory();
    }
}
