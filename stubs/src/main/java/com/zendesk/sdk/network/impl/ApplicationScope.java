// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.SdkOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The settings of one client: the support desk's URL, the app's ids, locale and options. Built by
 * ProviderFactory.
 */
public final class ApplicationScope {
    private final Context applicationContext;
    private final String url;
    private final String appId;
    private final String oAuthToken;
    private final boolean developmentMode;
    private final Locale locale;
    final boolean coppaEnabled;
    private final SdkOptions sdkOptions;
    private final Long ticketFormId;
    private final List<CustomField> customFields;
    private final String userAgentHeader;

    ApplicationScope(ProviderFactory factory) {
        this.applicationContext = factory.requestScopeContext;
        this.url = factory.url;
        this.appId = factory.appId;
        this.oAuthToken = factory.oAuthToken;
        this.developmentMode = factory.developmentMode;
        this.locale = factory.locale;
        this.coppaEnabled = factory.coppaEnabled;
        this.sdkOptions = factory.sdkOptions;
        this.ticketFormId = factory.ticketFormId;
        this.customFields = new ArrayList<>(factory.customFields);
        this.userAgentHeader = factory.userAgentHeader;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getUrl() {
        return url;
    }

    public String getAppId() {
        return appId;
    }

    public String getOAuthToken() {
        return oAuthToken;
    }

    public boolean isDevelopmentMode() {
        return developmentMode;
    }

    public Locale getLocale() {
        return locale;
    }

    public SdkOptions getSdkOptions() {
        return sdkOptions;
    }

    public Long getTicketFormId() {
        return ticketFormId;
    }

    public List<CustomField> getCustomFields() {
        return new ArrayList<>(customFields);
    }

    public String getUserAgentHeader() {
        return userAgentHeader;
    }
}
