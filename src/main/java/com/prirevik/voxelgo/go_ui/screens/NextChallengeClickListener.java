/*
 * Handles taps on the carousel's next arrow, advancing the challenges screen one page.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class NextChallengeClickListener extends ClickTapListener {

    NextChallengeClickListener(ChallengesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The bound stops at the last mode, so a tap on the final page changes nothing.
        if (this.screen.currentIndex < ChallengesStats.modeList.size() - 1) {
            ChallengesScreen challengesScreen = this.screen;
            ++challengesScreen.currentIndex;
            this.screen.pageIndicator.onPageChanged(this.screen.currentIndex);
            // The offset is width times the new index, matching the full-screen page size set when
            // the carousel is built.
            this.screen.scrollPane.setScrollX((float) (Gdx.graphics.getWidth() * this.screen.currentIndex));
            this.screen.nextButton.setVisible(this.screen.currentIndex < ChallengesStats.modeList.size() - 1);
            this.screen.prevButton.setVisible(this.screen.currentIndex > 0);
        }
    }

    private ChallengesScreen screen;
}
