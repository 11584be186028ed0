// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

/**
 * Tells the help centre that an article was viewed, and whether it came from the last search.
 */
public class RecordArticleViewRequest {
    private final LastSearch lastSearch;
    private final boolean uniqueSearchResultClick;

    public RecordArticleViewRequest(LastSearch lastSearch, boolean uniqueSearchResultClick) {
        this.lastSearch = lastSearch;
        this.uniqueSearchResultClick = uniqueSearchResultClick;
    }
}
