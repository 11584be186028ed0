/*
 * Delivers a fetched category list to CategoriesListFragment. On success it switches the fragment
 * to displaying and installs a CategoriesListAdapter over the results. On failure it logs the
 * reason and status and switches to the errored state.
 */
package com.zendesk.sdk.support;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.ui.LoadingState;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

final class CategoriesFetchCallback extends ZendeskCallback<List<Category>> {
    private CategoriesListFragment fragment;

    CategoriesFetchCallback(CategoriesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess( final List<Category> results ) {
        fragment.setLoadingState(LoadingState.DISPLAYING);

        // The adapter is set only while the fragment has a list view and an activity to use as
        // context. A late callback only updates the loading state.
        if (fragment.getListView() != null && fragment.getActivity() != null) {
            fragment.setListAdapter(new CategoriesListAdapter(fragment.getActivity(), results));
        }
    }

    @Override
    public final void onError( final ErrorResponse error ) {
        Logger.w(CategoriesListFragment.LOG_TAG, "Failed to fetch categories: " + error.getReason() + " status " + error.getStatus());
        fragment.setLoadingState(LoadingState.ERRORED);
    }
}
