/*
 * Tap handler that asks the hero chooser to start a fight and fires the tutorial's press-button
 * event for the tapped actor only when tryStartFight returns true.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class GuardedTapListener extends ClickTapListener {
    private HeroChooserScreen screen;

    GuardedTapListener(HeroChooserScreen heroChooserScreen) {
        this.screen = heroChooserScreen;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        if (this.screen.tryStartFight()) {
            TutorialEventBuilder.firePressButton(inputEvent.getListenerActor());
        }
    }
}
