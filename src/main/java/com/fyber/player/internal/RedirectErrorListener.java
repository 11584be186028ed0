/*
 * Video listener with no state besides the player; each event it receives closes that player with
 * the redirect_fail reason.
 */
package com.fyber.player.internal;

import com.fyber.player.core.VideoListener;

/**
 * Closes the player with a redirect error.
 */
final class RedirectErrorListener implements VideoListener {

    private VideoPlayerView player;

    RedirectErrorListener(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onEvent() {
        player.closeWithError("redirect_fail", "Redirection Error");
    }
}
