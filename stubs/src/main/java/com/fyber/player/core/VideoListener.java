// Stand-in for the offerwall SDK's video player core (not on Maven Central).
package com.fyber.player.core;

/** Stand-in for the offerwall SDK video player core (not served by Maven Central): told of one player event. */
public interface VideoListener {
    void onEvent();
}
