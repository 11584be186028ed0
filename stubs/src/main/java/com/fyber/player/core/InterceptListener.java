// Stand-in for the offerwall SDK's video player core (not on Maven Central).
package com.fyber.player.core;

/** Stand-in for the offerwall SDK video player core (not served by Maven Central): asked whether a URL the player opens is to be intercepted. */
public interface InterceptListener {
    boolean shouldIntercept(AdRequest adRequest, String url);
}
