/*
 * Runs once the SDK configuration arrives: unless the mobile-settings check fails, it fetches
 * userId with the bearer header, the settings locale and the fixed "users" string. userCallback
 * gets the service reply directly, while the delegate only goes to the superclass.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.service.ZendeskCallback;

final class GetUserCallback extends DelegatingCallback<SdkConfiguration> {

    private HelpCenterProviderImpl helpCenterProvider;
    private ZendeskCallback userCallback;
    private Long userId;

    GetUserCallback(HelpCenterProviderImpl helpCenterProvider, ZendeskCallback delegate, ZendeskCallback userCallback, Long userId) {
        super(delegate);
        this.helpCenterProvider = helpCenterProvider;
        this.userCallback = userCallback;
        this.userId = userId;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        ZendeskCallback delegateCallback = userCallback;
        if (!HelpCenterProviderImpl.settingsCheckFailed(delegateCallback, result.getMobileSettings())) {
            helpCenterProvider.helpCenterService.getUser(result.getBearerAuthorizationHeader(), userId, HelpCenterProviderImpl.getLocaleFromSettings(result.getMobileSettings()),  "users", delegateCallback);
        }
    }
}
