/*
 * Does the same job as AuthenticatedSettingsCallback but extends ZendeskCallback directly, so it
 * handles errors itself. On success with conversations enabled, it calls
 * fetchWithAuthenticationType with the bearer header, the identifier and the authentication type
 * from the loaded settings. Otherwise it reports conversations disabled.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

final class SettingsAuthCallback extends ZendeskCallback<SdkConfiguration> {

    private DefaultBaseProvider provider;
    private String identifier;
    private ZendeskCallback callback;

    SettingsAuthCallback(DefaultBaseProvider provider, String identifier, ZendeskCallback callback) {
        this.provider = provider;
        this.identifier = identifier;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        if(DefaultBaseProvider.areConversationsEnabled(result.getMobileSettings())) {
            provider.fetchWithAuthenticationType(result.getBearerAuthorizationHeader(),
                    identifier,
                    result.getMobileSettings().getAuthenticationType(),
                    callback);
        } else {
            DefaultBaseProvider.notifyConversationsDisabled(callback);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        // Errors are forwarded only when a callback exists; with a null callback they are dropped.
        if (callback != null) {
            callback.onError(error);
        }
    }
}
