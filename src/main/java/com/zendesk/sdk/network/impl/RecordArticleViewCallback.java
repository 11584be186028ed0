/*
 * Records an article view once the SDK configuration arrives and the mobile-settings check passes,
 * attaching the last search and the unique-click flag from help-centre storage. On success
 * UnsetSearchClickCallback clears that flag before userCallback hears of it.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.helpcenter.RecordArticleViewRequest;
import com.zendesk.service.ZendeskCallback;

import java.util.Locale;

final class RecordArticleViewCallback extends DelegatingCallback<SdkConfiguration> {
    final HelpCenterProviderImpl helpCenterProvider;
    final ZendeskCallback userCallback;
    private Long articleId;
    /**
     * Unlike the other article callbacks, the locale comes from the caller and is never replaced
     * by the settings locale.
     */
    private Locale locale;

    RecordArticleViewCallback(HelpCenterProviderImpl helpCenterProvider,
                              ZendeskCallback delegate, ZendeskCallback userCallback,
                              Long articleId, Locale locale) {
        super(delegate);
        this.helpCenterProvider = helpCenterProvider;
        this.userCallback = userCallback;
        this.articleId = articleId;
        this.locale = locale;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        ZendeskCallback<Void> delegateCallback = userCallback;
        if (!HelpCenterProviderImpl.settingsCheckFailed(delegateCallback, result.getMobileSettings())) {
            // Both values are read from storage when the configuration arrives, not when this
            // callback was created.
            RecordArticleViewRequest linkingRequest = new RecordArticleViewRequest(helpCenterProvider.storage.getLastSearch(), helpCenterProvider.storage.isUniqueSearchResultClick());
            helpCenterProvider.helpCenterService.submitRecordArticleView(result.getBearerAuthorizationHeader(), articleId, locale, linkingRequest, new UnsetSearchClickCallback(this, delegateCallback));
        }
    }
}
