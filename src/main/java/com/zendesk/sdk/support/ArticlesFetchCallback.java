/*
 * Delivers a fetched article list to LabeledArticlesListFragment. On success it switches the
 * fragment to displaying and installs an ArticlesListAdapter over the results. On failure it logs
 * the reason and status and switches the fragment to the errored state.
 */
package com.zendesk.sdk.support;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.ui.LoadingState;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

final class ArticlesFetchCallback extends ZendeskCallback<List<Article>> {
    private LabeledArticlesListFragment fragment;

    ArticlesFetchCallback(LabeledArticlesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess( final List<Article> results ) {
        fragment.setLoadingState(LoadingState.DISPLAYING);

        // The adapter is set only while the fragment still has a list view and an activity,
        // because the activity is the adapter's context. A callback arriving after detachment only
        // changes the loading state.
        if (fragment.getListView() != null && fragment.getActivity() != null) {
            fragment.setListAdapter(new ArticlesListAdapter(fragment.getActivity(), results));
        }
    }

    @Override
    public final void onError( final ErrorResponse error ) {
        Logger.w(LabeledArticlesListFragment.LOG_TAG, "Failed to fetch articles: " + error.getReason() + " status " + error.getStatus());
        fragment.setLoadingState(LoadingState.ERRORED);
    }
}
