package com.zendesk.sdk.support;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * Callback for the initial settings fetch; shows the first screen once the settings are loaded,
 * or offers a retry when they could not be loaded
 */
final class StartupSettingsCallback extends ZendeskCallback<SafeMobileSettings> {
    private SupportActivity activity;

    StartupSettingsCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(SafeMobileSettings mobileSettings) {
        activity.mProgressView.setVisibility(View.GONE);
        activity.mIsPreLoadingSettings = false;

        Fragment fragment = null;

        if (activity.getSupportFragmentManager() != null) {
            fragment = activity.getSupportFragmentManager().findFragmentByTag("initialfragment");
        }

        // If there is already a fragment present it means that its state was restored
        final boolean restoreSavedInstanceState = fragment != null;

        if (!restoreSavedInstanceState) {
            activity.showFirstScreen();
        } else {
            Logger.d(SupportActivity.LOG_TAG, "Skipping showFirstScreen() as we have saved fragment state");
        }


    }

    @Override
    public final void onError(ErrorResponse error) {
        activity.mIsPreLoadingSettings = false;
        activity.mProgressView.setVisibility(View.GONE);

        if (activity.mNetworkAvailable) {
            Logger.d(SupportActivity.LOG_TAG, "Help Center settings are null. Network is available, allowing retry.");
            activity.onRetryAvailable(activity.getString(R.string.support_activity_unable_to_contact_support), new RetrySettingsClickListener(activity));
        } else {
            Logger.d(SupportActivity.LOG_TAG, "Help Center settings are null. Network is unavailable, retry not available.");
            activity.onNetworkUnavailable();
        }
    }
}
