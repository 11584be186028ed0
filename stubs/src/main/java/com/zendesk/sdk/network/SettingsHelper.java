// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

/**
 * Loads the settings for a screen, from storage while they are fresh.
 */
public interface SettingsHelper {
    void loadSetting(ZendeskCallback<SafeMobileSettings> callback);
}
