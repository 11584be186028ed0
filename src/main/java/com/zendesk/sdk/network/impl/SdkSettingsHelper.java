/*
 * Each loadSetting call is forwarded unchanged, callback included, to the BaseProvider's
 * getSdkSettings. The helper keeps no state besides the provider and does no caching or conversion
 * of its own.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.service.ZendeskCallback;

/**
 * SettingsHelper that loads SafeMobileSettings through the BaseProvider.
 */
final class SdkSettingsHelper implements SettingsHelper {

    private BaseProvider baseProvider;
    public SdkSettingsHelper(BaseProvider baseProvider) {
        this.baseProvider = baseProvider;
    }

    @Override
    public void loadSetting(ZendeskCallback<SafeMobileSettings> callback) {
        baseProvider.getSdkSettings(callback);
    }
}
