/*
 * Handles the full-search reply for HelpCenterSearchCallback: it stores the query and result count
 * as the last search, then converts the reply to SearchArticle objects for userCallback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.helpcenter.ArticlesSearchResponse;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.CollectionUtils;

import java.util.List;

final class SearchResponseCallback extends DelegatingCallback<ArticlesSearchResponse> {

    private HelpCenterSearchCallback owner;

    SearchResponseCallback(HelpCenterSearchCallback helpCenterSearchCallback, ZendeskCallback delegate) {
        super(delegate);
        this.owner = helpCenterSearchCallback;
    }

    @Override
    public void onSuccess(ArticlesSearchResponse response) {
        // A null reply or empty article list counts as 0, while a reply with 5 articles stores 5;
        // the storage update happens even when userCallback is null.
        int count = response != null && CollectionUtils.isNotEmpty(response.getArticles()) ? response.getArticles().size() : 0;
        owner.helpCenterProvider.storage.setLastSearch(owner.search.getQuery(), count);

        List<SearchArticle> searchResults = HelpCenterProviderImpl.searchResponseToSearchArticles(response);

        if (owner.userCallback != null) {
            owner.userCallback.onSuccess(searchResults);
        }
    }
}
