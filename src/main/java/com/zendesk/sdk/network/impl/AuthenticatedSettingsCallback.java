/*
 * Fetches data for an identifier once SDK configuration has loaded. If the loaded settings enable
 * conversations, it passes the bearer header and identifier to the provider's fetchWithHeader;
 * otherwise it reports conversations disabled to the callback. The delegate goes to the
 * superclass, and the final callback is kept separately.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.service.ZendeskCallback;

final class AuthenticatedSettingsCallback extends DelegatingCallback<SdkConfiguration> {

    private DefaultBaseProvider provider;
    private String identifier;
    private ZendeskCallback callback;

    AuthenticatedSettingsCallback(DefaultBaseProvider provider, ZendeskCallback delegate, String identifier, ZendeskCallback callback) {
        super(delegate);
        this.provider = provider;
        this.identifier = identifier;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        if (DefaultBaseProvider.areConversationsEnabled(result.getMobileSettings())) {
            provider.fetchWithHeader(result.getBearerAuthorizationHeader(), identifier, callback);
        } else {
            DefaultBaseProvider.notifyConversationsDisabled(callback);
        }
    }
}
