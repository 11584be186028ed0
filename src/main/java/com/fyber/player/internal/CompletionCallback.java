/*
 * Video listener that hands its single event to the player's completion handling, keeping only a
 * reference to that player.
 */
package com.fyber.player.internal;

import com.fyber.player.core.VideoListener;

final class CompletionCallback implements VideoListener {

    private VideoPlayerView player;

    CompletionCallback(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onEvent() {
        player.handleCompletion();
    }
}
