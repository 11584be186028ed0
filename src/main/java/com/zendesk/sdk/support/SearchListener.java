/*
 * Runs keyboard searches for SupportActivity. When the device is online, a search shows an
 * ArticlesSearchResultsFragment for the query in the main container and adds it to the back stack.
 * Clearing the search while results are shown goes back through the activity's normal back
 * handling; otherwise clearing does nothing.
 */
package com.zendesk.sdk.support;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.util.NetworkUtils;

final class SearchListener implements KeyboardSearchListener.Searchable {
    private SupportActivity activity;

    SearchListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchRequested(String text) {

        // Only start search if there is a network connection
        if (!NetworkUtils.isConnected(activity)) {
            Logger.d(SupportActivity.LOG_TAG, "Ignoring search request as there is no network connection");
            // The request is dropped without telling the user anything.
            return;
        }

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);

        // A previous search results fragment is popped before the new one replaces it
        final Fragment existing = fragmentManager.findFragmentById(R.id.support_fragment_container);
        if (existing != null && existing instanceof ArticlesSearchResultsFragment) {
            // Popping the earlier results entry means repeated searches leave one results entry on
            // the back stack. One back press then returns to the screen that was shown before
            // searching.
            fragmentManager.popBackStack();
        }

        ArticlesSearchResultsFragment fragment = ArticlesSearchResultsFragment.newInstance(
                activity.mSearch.withQuery(text)
        );

        fragmentTransaction.replace(R.id.support_fragment_container, fragment);
        // This back stack entry is the one onSearchCleared pops by triggering a back press.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onSearchCleared() {
        final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.support_fragment_container);
        if (fragment instanceof ArticlesSearchResultsFragment) {
            Logger.d(SupportActivity.LOG_TAG, "Current fragment is search, triggering back press");
            // The back press pops the entry pushed in onSearchRequested and returns to the
            // previous fragment.
            activity.onBackPressed();
        } else {
            Logger.d(SupportActivity.LOG_TAG, "Current article is not search, ignoring onSearchCleared()");
        }
    }

}
