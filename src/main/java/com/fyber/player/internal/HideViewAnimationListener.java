/*
 * Animation listener that hides the player's overlay view when an animation ends; its start and
 * repeat callbacks do nothing.
 */
package com.fyber.player.internal;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener implements Animation.AnimationListener {

    private VideoPlayerView player;

    HideViewAnimationListener(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the overlay also stops taking up layout space.
        player.overlayView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
