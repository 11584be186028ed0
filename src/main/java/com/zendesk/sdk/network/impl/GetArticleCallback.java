/*
 * Runs once the SDK configuration arrives: unless the mobile-settings check fails, it fetches
 * articleId with the configuration's bearer header and the locale taken from the settings, never a
 * caller-chosen one. userCallback gets the service reply directly, while the delegate only goes to
 * the superclass.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.service.ZendeskCallback;

final class GetArticleCallback extends DelegatingCallback<SdkConfiguration> {

    private HelpCenterProviderImpl helpCenterProvider;
    private ZendeskCallback userCallback;
    private Long articleId;

    GetArticleCallback(HelpCenterProviderImpl helpCenterProvider, ZendeskCallback delegate, ZendeskCallback userCallback, Long articleId) {
        super(delegate);
        this.helpCenterProvider = helpCenterProvider;
        this.userCallback = userCallback;
        this.articleId = articleId;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        ZendeskCallback delegateCallback = userCallback;
        if (!HelpCenterProviderImpl.settingsCheckFailed(delegateCallback, result.getMobileSettings())) {
            helpCenterProvider.helpCenterService.getArticle(result.getBearerAuthorizationHeader(), articleId, HelpCenterProviderImpl.getLocaleFromSettings(result.getMobileSettings()), delegateCallback);
        }
    }

}
