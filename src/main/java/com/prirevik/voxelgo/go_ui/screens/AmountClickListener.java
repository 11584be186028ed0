/*
 * Tap handler for one signed step button on the resource editor; it gives its fixed amount of
 * whichever resource the screen has selected at tap time through GameHolder.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class AmountClickListener extends ClickTapListener {
    private int amount;
    private DebugGiveResourceScreen screen;

    AmountClickListener(DebugGiveResourceScreen screen, int amount) {
        super();
        this.screen = screen;
        this.amount = amount;
    }

    @Override
    public final void onTap(InputEvent waste) {
        // Zero-amount buttons, which the screen draws gray, do nothing when tapped.
        if (this.amount == 0) {
            return;
        }
        GameHolder.debugGiveResource(this.screen.selectedResource, this.amount);
    }
}
