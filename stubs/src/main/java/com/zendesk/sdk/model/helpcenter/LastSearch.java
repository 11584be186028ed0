// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

/**
 * The last search and how many results it had.
 */
public class LastSearch {
    private final String origin = "mobile_sdk";
    private final String query;
    private final int resultsCount;

    public LastSearch(String query, int resultsCount) {
        this.query = query;
        this.resultsCount = resultsCount;
    }
}
