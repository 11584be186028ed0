// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.helpcenter.LastSearch;

/**
 * Remembers the last help-centre search of this session, and whether the next article view is
 * the first click on one of its results.
 */
public class HelpCenterSessionCache {
    private LastSearch lastSearch;
    private boolean uniqueSearchResultClick;

    public LastSearch getLastSearch() {
        return lastSearch;
    }

    public void setLastSearch(String query, int resultCount) {
        lastSearch = new LastSearch(query, resultCount);
        uniqueSearchResultClick = true;
    }

    public boolean isUniqueSearchResultClick() {
        return uniqueSearchResultClick;
    }

    public void unsetUniqueSearchResultClick() {
        uniqueSearchResultClick = false;
    }
}
