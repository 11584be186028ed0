// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zendesk.sdk.R;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.ui.LoadingState;

/**
 * The sections of one category; a tap opens the section's articles.
 */
public class SectionsListFragment extends SupportListFragment {
    static final String LOG_TAG = "SectionsListFragment";
    private static final String EXTRA_CATEGORY_ID = "category_id";

    static SectionsListFragment newInstance(Long categoryId) {
        SectionsListFragment fragment = new SectionsListFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void refreshResources() {
        setLoadingState(LoadingState.LOADING);
        ZendeskConfig.INSTANCE.provider().helpCenterProvider().getSections(getArguments().getLong(EXTRA_CATEGORY_ID),
                new SectionsFetchCallback(this));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Section section = (Section) l.getItemAtPosition(position);
        getFragmentManager().beginTransaction()
                .replace(R.id.support_fragment_container, LabeledArticlesListFragment.newInstance(section.getId()))
                .addToBackStack(null).commit();
    }
}
