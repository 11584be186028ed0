/*
 * Handles taps on the carousel's previous arrow, moving the challenges screen back one page.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PreviousChallengeClickListener extends ClickTapListener {

    PreviousChallengeClickListener(ChallengesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The guard keeps the first page from stepping below index zero.
        if (this.screen.currentIndex != 0) {
            ChallengesScreen challengesScreen = this.screen;
            --challengesScreen.currentIndex;
            this.screen.pageIndicator.onPageChanged(this.screen.currentIndex);
            // Index, indicator, offset and both arrows change together, as in the next-arrow
            // listener.
            this.screen.scrollPane.setScrollX((float) (Gdx.graphics.getWidth() * this.screen.currentIndex));
            this.screen.nextButton.setVisible(this.screen.currentIndex < ChallengesStats.modeList.size() - 1);
            this.screen.prevButton.setVisible(this.screen.currentIndex > 0);
        }
    }

    private ChallengesScreen screen;
}
