package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

/**
 * Downloads the app's settings.
 */
public interface SdkSettingsProvider {
    void getSettings(ZendeskCallback<SafeMobileSettings> callback);
}
