// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

/**
 * Downloads the app's settings.
 */
public interface SdkSettingsProvider {
    void getSettings(ZendeskCallback<SafeMobileSettings> callback);
}
