/*
 * Handles a settings load started from the retry button. Both outcomes hide the progress view.
 * Settings that include help center configuration show the first screen. Missing configuration or
 * a failed load offer the retry again with a new RetrySettingsClickListener, so the user can
 * repeat the load as often as needed.
 */
package com.zendesk.sdk.support;

import android.view.View;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

final class MobileSettingsCallback extends ZendeskCallback<SafeMobileSettings> {
    private SupportActivity activity;

    MobileSettingsCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess( final SafeMobileSettings settings ) {
            activity.mProgressView.setVisibility(View.GONE);
            Logger.d(SupportActivity.LOG_TAG, "Settings retrieved");
            if (settings.hasHelpCenterSettings()) {
                Logger.d(SupportActivity.LOG_TAG, "Got help center settings. Going to show screen");
                activity.showFirstScreen();
            } else {
                Logger.d(SupportActivity.LOG_TAG, "Settings has no help center config. Server issue?");
                // This uses the same message and listener as onError, so a response without help
                // center settings is treated exactly like a failed load.
                activity.onRetryAvailable(activity.getString(R.string.support_activity_unable_to_contact_support), new RetrySettingsClickListener(activity));
            }
    }

    @Override
    public final void onError( final ErrorResponse error ) {
            activity.mProgressView.setVisibility(View.GONE);
            activity.onRetryAvailable(activity.getString(R.string.support_activity_unable_to_contact_support), new RetrySettingsClickListener(activity));
    }
}
