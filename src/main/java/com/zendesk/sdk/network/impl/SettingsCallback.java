/*
 * Middle step of configureSdk: on receiving settings, asks its BaseProviderImpl for an access
 * token, using a ConfigureSdkCallback that carries these settings. On a settings error it tells
 * the caller directly, so no token is requested.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

final class SettingsCallback extends ZendeskCallback<SafeMobileSettings> {
    /**
     * Package-visible so ConfigureSdkCallback can deliver the final SdkConfiguration or token
     * error to the caller.
     */
    final ZendeskCallback<SdkConfiguration> callback;
    private BaseProviderImpl owner;

    SettingsCallback(BaseProviderImpl owner, ZendeskCallback<SdkConfiguration> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SafeMobileSettings settings) {
        ZendeskCallback<AccessToken> accessTokenCallback = new ConfigureSdkCallback(this, settings);
        owner.getAccessToken(settings, accessTokenCallback);
    }

    @Override
    public void onError(ErrorResponse error) {
        if (this.callback != null) {
            this.callback.onError(error);
        }
    }

}
