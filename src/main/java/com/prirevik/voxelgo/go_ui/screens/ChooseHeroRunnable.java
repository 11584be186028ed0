/*
 * Runnable that opens the same single-hero chooser as ChooseHeroClickListener; the hero editor
 * schedules it shortly after building its content.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.ArrayList;

final class ChooseHeroRunnable implements Runnable {
    private EditHeroesScreen screen;

    ChooseHeroRunnable(EditHeroesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        new SingleHeroChooser(this.screen, "Choose Hero", this.screen.heroChoices, new ArrayList<>(this.screen.selectedHeroes), new HeroChoiceListener(this.screen)).show();
    }
}
