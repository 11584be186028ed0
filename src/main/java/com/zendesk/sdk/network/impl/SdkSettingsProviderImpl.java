/*
 * Fetches mobile settings for the configured locale and application id. getSettings builds a
 * language tag from the locale and asks SettingsServiceWrapper for the settings. It passes the
 * reply to SettingsResponseCallback, which wraps the settings as SafeMobileSettings, saves them in
 * this object's storage field and then calls back.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.SdkSettingsStorage;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.Locale;

final class SdkSettingsProviderImpl implements SdkSettingsProvider {


    private final SettingsServiceWrapper settingsService;
    private final Locale locale;
    /**
     * Package-visible so that SettingsResponseCallback can save the fetched settings here.
     */
    final SdkSettingsStorage storage;
    private final String applicationId;

    SdkSettingsProviderImpl(SettingsServiceWrapper settingsService, Locale defaultLocale, SdkSettingsStorage settingsStorage, String applicationId) {
        this.settingsService = settingsService;
        this.locale = defaultLocale;
        this.storage = settingsStorage;
        this.applicationId = applicationId;
    }

    @Override
    public void getSettings(ZendeskCallback<SafeMobileSettings> callback) {
        // For example, Locale("en", "US") yields "en-US", while a locale with an empty country,
        // such as Locale("fr"), yields just "fr".
        StringBuilder language = new StringBuilder(locale.getLanguage());
        if (StringUtils.hasLength(locale.getCountry())) {
            language.append("-").append(locale.getCountry());
        }

        String localeStr = language.toString();

        // The same callback is passed both as the delegate and as the receiver of the successful
        // SafeMobileSettings.
        settingsService.fetchSettings(
                localeStr,
                applicationId,
                new SettingsResponseCallback(this, callback, localeStr, callback));
    }
}
