/*
 * Receives the article list requested by ListCategoryArticlesCallback, turns it into FlatArticle
 * objects and gives them to the owner's userCallback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.helpcenter.ArticlesListResponse;
import com.zendesk.sdk.model.helpcenter.FlatArticle;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

final class FlatArticlesCallback extends DelegatingCallback<ArticlesListResponse> {

    private ListCategoryArticlesCallback owner;

    FlatArticlesCallback(ListCategoryArticlesCallback listCategoryArticlesCallback, ZendeskCallback delegate) {
        super(delegate);
        this.owner = listCategoryArticlesCallback;
    }

    @Override
    public void onSuccess(ArticlesListResponse response) {
        // The conversion runs even when no userCallback is set, in which case the result is
        // dropped.
        List<FlatArticle> flatArticles = HelpCenterProviderImpl.listResponseToFlatArticles(response);
        if (owner.userCallback != null) {
            owner.userCallback.onSuccess(flatArticles);
        }
    }
}
