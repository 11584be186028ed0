// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.ui.LoadingState;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles a search found; a tap opens the article.
 */
public class ArticlesSearchResultsFragment extends SupportListFragment {
    static final String LOG_TAG = "ArticlesSearchResultsFragment";
    private static final String EXTRA_SEARCH = "search";

    static ArticlesSearchResultsFragment newInstance(HelpCenterSearch search) {
        ArticlesSearchResultsFragment fragment = new ArticlesSearchResultsFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SEARCH, search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void refreshResources() {
        setLoadingState(LoadingState.LOADING);
        HelpCenterSearch search = (HelpCenterSearch) getArguments().getSerializable(EXTRA_SEARCH);
        ZendeskConfig.INSTANCE.provider().helpCenterProvider().searchArticles(search, new ZendeskCallback<List<SearchArticle>>() {
            @Override
            public void onSuccess(List<SearchArticle> results) {
                setLoadingState(LoadingState.DISPLAYING);
                List<Article> articles = new ArrayList<>();
                for (SearchArticle result : results) {
                    articles.add(result.getArticle());
                }
                if (getListView() != null && getActivity() != null) {
                    setListAdapter(new ArticlesListAdapter(getActivity(), articles));
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                Logger.w(LOG_TAG, "Failed to search articles: " + error.getReason());
                setLoadingState(LoadingState.ERRORED);
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Article article = (Article) l.getItemAtPosition(position);
        ViewArticleActivity.startActivity(getActivity(), article.getId());
    }
}
