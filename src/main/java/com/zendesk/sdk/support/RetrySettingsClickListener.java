/*
 * Retries the settings download when clicked. It hides the retry prompt, shows the progress view
 * and starts a new load whose result goes to a MobileSettingsCallback wrapped by
 * SafeZendeskCallback.
 */
package com.zendesk.sdk.support;

import android.view.View;

import com.zendesk.logger.Logger;
import com.zendesk.service.SafeZendeskCallback;

final class RetrySettingsClickListener implements View.OnClickListener {
    private SupportActivity activity;

    RetrySettingsClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Logger.e(SupportActivity.LOG_TAG, "Retrying settings download.");
        activity.onRetryUnavailable();
        activity.mProgressView.setVisibility(View.VISIBLE);
        // Each click stores a fresh wrapped callback in the activity's mRetryCallback before the
        // load starts, replacing the one from any earlier attempt.
        activity.mRetryCallback = SafeZendeskCallback.from(new MobileSettingsCallback(activity));
        activity.mSettingsHelper.loadSetting(activity.mRetryCallback);
    }
}
