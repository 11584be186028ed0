/*
 * Intercept listener that ignores the request and URL it is given and intercepts only when the
 * player has an interceptor that reports itself enabled.
 */
package com.fyber.player.internal;

import com.fyber.player.core.AdRequest;
import com.fyber.player.core.InterceptListener;

final class InterceptFilter implements InterceptListener {
    private VideoPlayerView player;

    InterceptFilter(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public boolean shouldIntercept(AdRequest adRequest, String url) {
        return (player.interceptor != null) && player.interceptor.isEnabled();
    }
}
