/*
 * Decides what the support screen shows once the user's requests are fetched. A non-empty list
 * advances the shared ScreenState and pushes a RequestListFragment that holds a copy of the list.
 * It then swaps the contact menu option for the new-contact one. An empty list opens the contact
 * screen, and also finishes the activity when Help Center is disabled. Errors always show the
 * contact screen and finish the activity.
 */
package com.zendesk.sdk.support;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.requests.RequestListFragment;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class RequestsFetchCallback extends ZendeskCallback<List<Request>> {
    private SupportActivity activity;

    RequestsFetchCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess( final List<Request> results ) {
            activity.mProgressView.setVisibility(View.GONE);
            if ( CollectionUtils.isNotEmpty(results)) {
                // The state moves to the entry after the current one in the list set by
                // ScreenState.initialize. If the current state is the last entry, it becomes
                // ERROR.
                ScreenState.current = ScreenState.current.next2();
                // Request list, no contact UI
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                final RequestListFragment requestListFragment = new RequestListFragment();
                final Bundle args = new Bundle();
                // The list is copied into an ArrayList because putSerializable needs a
                // Serializable value, and the callback's List type is not guaranteed to be one.
                args.putSerializable("requests", new ArrayList<Request>(results));
                requestListFragment.setArguments(args);

                // Using add rather than replace keeps the existing fragment underneath.
                // addToBackStack lets a back press remove the request list and show that fragment
                // again.
                fragmentTransaction.add(R.id.support_fragment_container, requestListFragment);

                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commit();

                // The menu swap happens only on this path, so an empty or failed fetch leaves the
                // menu options as they were.
                activity.hideOption(R.id.activity_support_menu_contact);
                activity.showOption(R.id.activity_support_menu_new_contact);
            } else {
                Logger.d(SupportActivity.LOG_TAG, "There are no tickets to show.");
                if (ZendeskConfig.INSTANCE.getMobileSettings().isHelpCenterEnabled()) {
                    activity.showContactActivity();
                } else {
                    // If there aren't any tickets to see and Help Center is disabled we should really quit this activity
                    Logger.d(SupportActivity.LOG_TAG, "Help Center is disabled in your SDK app's settings. Will show contact activity and finish current activity to prevent loops.");
                    activity.showContactActivityAndFinish();
                }
            }
    }

    @Override
    public final void onError( final ErrorResponse error ) {
            activity.mProgressView.setVisibility(View.GONE);
            // Unlike success, an error finishes the activity whatever the Help Center setting is.
            activity.showCurrentFragment();
            Logger.e(SupportActivity.LOG_TAG, "Could not get requests error. " + error.getReason());
            activity.showContactActivityAndFinish();
    }
}
