/*
 * Requests suggested articles once the SDK configuration arrives and the mobile-settings check
 * passes, passing query, locale, labels, category and section; the service reply goes straight to
 * userCallback without conversion or storage updates.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.helpcenter.SuggestedArticleSearch;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.Locale;

final class SearchArticlesCallback extends DelegatingCallback<SdkConfiguration> {

    private HelpCenterProviderImpl helpCenterProvider;
    private ZendeskCallback userCallback;
    private SuggestedArticleSearch search;

    SearchArticlesCallback(HelpCenterProviderImpl helpCenterProvider, ZendeskCallback delegate, ZendeskCallback userCallback, SuggestedArticleSearch search) {
        super(delegate);
        this.helpCenterProvider = helpCenterProvider;
        this.userCallback = userCallback;
        this.search = search;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        ZendeskCallback callback = userCallback;

        if (!HelpCenterProviderImpl.settingsCheckFailed(callback, result.getMobileSettings())) {
            // The search's own locale wins; only a null one falls back to the mobile-settings
            // locale.
            Locale locale = search.getLocale() ==
                    null ? HelpCenterProviderImpl.getLocaleFromSettings(result.getMobileSettings()) : search.getLocale();
            // Empty label names are sent as null rather than as an empty CSV string; any others
            // are converted to one CSV string.
            String labels = StringUtils.isEmpty(search.getLabelNames()) ? null : StringUtils.toCsvString(search.getLabelNames());

            helpCenterProvider.helpCenterService.getSuggestedArticles(result.getBearerAuthorizationHeader(),
                    search.getQuery(), locale, labels, search.getCategoryId(),
                    search.getSectionId(), callback);
        }
    }
}
