/*
 * Scroll pane that keeps the challenges carousel on the screen's current page whenever it is laid
 * out.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class ChallengeScrollPane extends ScrollPane {

    ChallengeScrollPane(ChallengesScreen screen, Actor widget) {
        super(widget);
        this.screen = screen;
    }

    @Override
    public final void layout() {
        super.layout();
        // Pages are one screen width apart, so index 2 at width 1080 pins x to 2160;
        // updateVisualScroll then jumps there without animating.
        this.screen.scrollPane.setScrollX((float) (Gdx.graphics.getWidth() * this.screen.currentIndex));
        this.screen.scrollPane.updateVisualScroll();
    }

    private ChallengesScreen screen;
}
