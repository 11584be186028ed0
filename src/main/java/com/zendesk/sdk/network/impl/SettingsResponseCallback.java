/*
 * Handles settings fetched for a locale. It wraps the MobileSettings as SafeMobileSettings and
 * logs a warning when the Help Center locale differs from the requested one. It then saves the
 * settings to the provider's storage and passes them to the callback. Because saving comes first,
 * the stored copy is in place by the time the caller is notified.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

final class SettingsResponseCallback extends DelegatingCallback<MobileSettings> {

    private SdkSettingsProviderImpl provider;
    private String locale;
    private ZendeskCallback<SafeMobileSettings> callback;

    SettingsResponseCallback(SdkSettingsProviderImpl mobileSettingsProvider, ZendeskCallback delegate, String locale, ZendeskCallback<SafeMobileSettings> callback) {
        super(delegate);
        this.provider = mobileSettingsProvider;
        this.locale = locale;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MobileSettings result) {
        Logger.d("ZendeskSdkSettingsProvider", "Successfully retrieved SDK Settings");

        //Secure any settings
        SafeMobileSettings settings = new SafeMobileSettings(result);

        //If there is no API support for the language and its variant, warn
        if (!locale.equals(settings.getHelpCenterLocale())) {
            // The comparison is an exact string match, so a request for "en-GB" against a Help
            // Center locale of "en" logs this warning. The second placeholder is filled with
            // whether Help Center is enabled.
            Logger.w(
                    "ZendeskSdkSettingsProvider",
                    "No support for %s, Help Center is %s in your application settings",
                    locale,
                    settings.isHelpCenterEnabled()
            );
        }

        //Save our settings
        provider.storage.setStoredSettings(settings);

        // The settings have already been stored at this point, so a null callback only skips the
        // notification, not the save.
        if(callback != null) {
            Logger.d("ZendeskSdkSettingsProvider", "Calling back with successful result");
            callback.onSuccess(settings);
        }
    }
}
