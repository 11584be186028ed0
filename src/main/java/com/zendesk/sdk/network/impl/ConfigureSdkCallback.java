/*
 * Last step of configureSdk: joins the received AccessToken with the settings from
 * SettingsCallback into an SdkConfiguration for the caller, and passes token errors straight on.
 * The caller's callback is read from the owning SettingsCallback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

final class ConfigureSdkCallback extends ZendeskCallback<AccessToken> {
    private SettingsCallback owner;
    private SafeMobileSettings settings;

    ConfigureSdkCallback(SettingsCallback owner, SafeMobileSettings settings) {
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public void onSuccess(AccessToken token) {
        if (owner.callback != null) {
            // Null settings are replaced with a SafeMobileSettings built from null, so the
            // SdkConfiguration never holds null settings.
            owner.callback.onSuccess(new SdkConfiguration(token, null != settings ? settings : new SafeMobileSettings(null)));
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        if (owner.callback != null) {
            owner.callback.onError(error);
        }
    }
}
