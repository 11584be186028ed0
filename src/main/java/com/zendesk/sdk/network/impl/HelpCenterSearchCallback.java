/*
 * Starts a full article search once the SDK configuration arrives and the mobile-settings check
 * passes, filling unset search fields with defaults. The reply goes through
 * SearchResponseCallback, which records the search and converts the results before userCallback
 * sees them.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.Locale;

final class HelpCenterSearchCallback extends DelegatingCallback<SdkConfiguration> {

    /**
     * These fields are package-private so SearchResponseCallback can read the provider's storage,
     * the user callback and the query.
     */
    final HelpCenterProviderImpl helpCenterProvider;
    final ZendeskCallback userCallback;
    final HelpCenterSearch search;

    HelpCenterSearchCallback(HelpCenterProviderImpl helpCenterProvider, ZendeskCallback delegate, ZendeskCallback userCallback, HelpCenterSearch search) {
        super(delegate);
        this.helpCenterProvider = helpCenterProvider;
        this.userCallback = userCallback;
        this.search = search;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        ZendeskCallback delegateCallback = userCallback;
        if (!HelpCenterProviderImpl.settingsCheckFailed(delegateCallback, result.getMobileSettings())) {
                final String includeClause;
                // An empty include, not just a null one, falls back to categories, sections and
                // users.
                if (StringUtils.isEmpty(search.getInclude())) {
                    includeClause = StringUtils.toCsvString("categories", "sections", "users");
                } else {
                    includeClause = StringUtils.toCsvString(search.getInclude());
                }

                // Empty label names become null rather than an empty CSV string.
                final String labels = StringUtils.isEmpty(search.getLabelNames()) ? null : StringUtils.toCsvString(search.getLabelNames());
                // A locale set on the search wins; otherwise the one from mobile settings is used.
                Locale locale = search.getLocale() == null ? HelpCenterProviderImpl.getLocaleFromSettings(result.getMobileSettings()) : search.getLocale();

                helpCenterProvider.helpCenterService.searchArticles(result.getBearerAuthorizationHeader(),
                        search.getQuery(), locale, includeClause, labels,
                        search.getCategoryId(), search.getSectionId(),
                        search.getPage(), search.getPerPage(), new SearchResponseCallback(this, delegateCallback));
            }
    }
}
