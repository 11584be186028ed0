/*
 * Lists articles once the SDK configuration arrives and the mobile-settings check passes, turning
 * the query into service arguments. The reply goes through ListArticlesResponseCallback, which
 * converts it to SearchArticle objects for userCallback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.helpcenter.ListArticleQuery;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.Locale;

final class ListArticlesCallback extends DelegatingCallback<SdkConfiguration> {

    final HelpCenterProviderImpl helpCenterProvider;
    final ZendeskCallback userCallback;
    private ListArticleQuery query;

    ListArticlesCallback(HelpCenterProviderImpl helpCenterProvider, ZendeskCallback delegate, ZendeskCallback userCallback, ListArticleQuery query) {
        super(delegate);
        this.helpCenterProvider = helpCenterProvider;
        this.userCallback = userCallback;
        this.query = query;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        ZendeskCallback delegateCallback = userCallback;
        if (!HelpCenterProviderImpl.settingsCheckFailed(delegateCallback, result.getMobileSettings())) {
            // Only a null include gets the default of categories, sections and users; an empty
            // string is passed on unchanged, unlike the empty check in the search callback.
            String include = query.getInclude() == null ? StringUtils.toCsvString("categories", "sections", "users") : query.getInclude();
            Locale locale = query.getLocale() == null ? HelpCenterProviderImpl.getLocaleFromSettings(result.getMobileSettings()) : query.getLocale();
            // An unset sort field and sort order are sent as null, otherwise as their API values.
            String sort = query.getSortBy() == null ? null : query.getSortBy().getApiValue();
            String order = query.getSortOrder() == null ? null : query.getSortOrder().getApiValue();

            // Label names are converted without an empty check, unlike the search callbacks, which
            // send null for empty labels.
            String labels = StringUtils.toCsvString(query.getLabelNames());

            helpCenterProvider.helpCenterService.listArticles(result.getBearerAuthorizationHeader(),
                    labels, locale, include, sort,
                    order, query.getPage(), query.getResultsPerPage(),
                    new ListArticlesResponseCallback(this, delegateCallback));
        }
    }
}
