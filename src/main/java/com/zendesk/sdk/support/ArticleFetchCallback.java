/*
 * Handles the result of an article fetch for ViewArticleActivity. On success it stores the article
 * on the activity and then asks the activity to load the article body. On failure it only switches
 * the activity to the errored loading state.
 */
package com.zendesk.sdk.support;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.ui.LoadingState;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

final class ArticleFetchCallback extends ZendeskCallback<Article> {
    private ViewArticleActivity activity;

    ArticleFetchCallback(ViewArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess( final Article results ) {
        this.activity.mArticle = results;
        this.activity.loadArticleBody();
    }

    @Override
    public final void onError( final ErrorResponse error ) {
        this.activity.setLoadingState(LoadingState.ERRORED);
    }
}
