// Stand-in for the offerwall SDK's video player core (not on Maven Central).
package com.fyber.player.core;

/** Stand-in for the offerwall SDK video player core (not served by Maven Central): one ad request, named by its placement. */
public class AdRequest {
    private final String placementId;

    public AdRequest(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
