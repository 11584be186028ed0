// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.ui.LoadingState;

/**
 * The articles of one section; a tap opens the article.
 */
public class LabeledArticlesListFragment extends SupportListFragment {
    static final String LOG_TAG = "ArticlesListFragment";
    private static final String EXTRA_SECTION_ID = "section_id";

    static LabeledArticlesListFragment newInstance(Long sectionId) {
        LabeledArticlesListFragment fragment = new LabeledArticlesListFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_SECTION_ID, sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void refreshResources() {
        setLoadingState(LoadingState.LOADING);
        ZendeskConfig.INSTANCE.provider().helpCenterProvider().getArticles(getArguments().getLong(EXTRA_SECTION_ID),
                new ArticlesFetchCallback(this));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Article article = (Article) l.getItemAtPosition(position);
        ViewArticleActivity.startActivity(getActivity(), article.getId());
    }
}
