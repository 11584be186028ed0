/*
 * Converts the article list reply into SearchArticle objects and passes them to the owning
 * ListArticlesCallback's userCallback, or drops them when that callback is null.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.helpcenter.ArticlesListResponse;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

final class ListArticlesResponseCallback extends DelegatingCallback<ArticlesListResponse> {

    private ListArticlesCallback owner;

    ListArticlesResponseCallback(ListArticlesCallback listArticlesCallback, ZendeskCallback delegate) {
        super(delegate);
        this.owner = listArticlesCallback;
    }

    @Override
    public void onSuccess(ArticlesListResponse response) {
        // Conversion happens before the null check, so it runs even when no one will receive the
        // list.
        List<SearchArticle> articles = HelpCenterProviderImpl.listResponseToSearchArticles(response);
        if (owner.userCallback != null) {
            owner.userCallback.onSuccess(articles);
        }
    }
}
