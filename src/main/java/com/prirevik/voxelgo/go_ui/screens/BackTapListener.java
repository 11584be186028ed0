/*
 * Tap handler for the hero chooser: every tap resets the screen's hero area through resetHeroArea,
 * and the event itself is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class BackTapListener extends ClickTapListener {
    private HeroChooserScreen screen;

    BackTapListener(HeroChooserScreen heroChooserScreen) {
        this.screen = heroChooserScreen;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        this.screen.resetHeroArea();
    }
}
