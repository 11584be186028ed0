/*
 * Lists articles like ListArticlesCallback but always asks for categories and sections only,
 * ignoring any include on the query. The reply goes through FlatArticlesCallback, which turns it
 * into FlatArticle objects for userCallback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.helpcenter.ListArticleQuery;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.Locale;

final class ListCategoryArticlesCallback extends DelegatingCallback<SdkConfiguration> {

    /**
     * Package-private so FlatArticlesCallback can reach userCallback.
     */
    final HelpCenterProviderImpl helpCenterProvider;
    final ZendeskCallback userCallback;
    private ListArticleQuery query;

    ListCategoryArticlesCallback(HelpCenterProviderImpl helpCenterProvider, ZendeskCallback delegate, ZendeskCallback userCallback, ListArticleQuery query) {
        super(delegate);
        this.helpCenterProvider = helpCenterProvider;
        this.userCallback = userCallback;
        this.query = query;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        ZendeskCallback delegateCallback = userCallback;
        if (!HelpCenterProviderImpl.settingsCheckFailed(delegateCallback, result.getMobileSettings())) {
            // A locale on the query wins; otherwise the mobile-settings locale is used.
            Locale locale = query.getLocale() == null ? HelpCenterProviderImpl.getLocaleFromSettings(result.getMobileSettings()) : query.getLocale();
            // An unset sort field and sort order are sent as null rather than given defaults.
            String sort = query.getSortBy() == null ? null : query.getSortBy().getApiValue();
            String order = query.getSortOrder() == null ? null : query.getSortOrder().getApiValue();

            // Label names are converted without an empty check, so an empty list is still passed
            // through toCsvString.
            String labels = StringUtils.toCsvString(query.getLabelNames());

            helpCenterProvider.helpCenterService.listArticles(result.getBearerAuthorizationHeader(),
                    labels, locale, "categories,sections",
                    sort, order,
                    query.getPage(), query.getResultsPerPage(),
                    new FlatArticlesCallback(this, delegateCallback));
        }
    }
}
