/*
 * Tap handler for the "..." button on the hero editor: it opens a single-hero chooser over the
 * screen's hero choices, preselected with a copy of the current selection, and has a
 * HeroChoiceListener apply the pick.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

import java.util.ArrayList;

final class ChooseHeroClickListener extends ClickTapListener {
    private EditHeroesScreen screen;

    ChooseHeroClickListener(EditHeroesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent waste) {
        new SingleHeroChooser(this.screen, "Choose Hero", this.screen.heroChoices, new ArrayList<>(this.screen.selectedHeroes), new HeroChoiceListener(this.screen)).show();
    }
}
