// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

/**
 * Resolves what every call needs: the settings and an access token.
 */
public interface BaseProvider {
    void configureSdk(ZendeskCallback<SdkConfiguration> callback);

    void getSdkSettings(ZendeskCallback<SafeMobileSettings> callback);

    void getAccessToken(SafeMobileSettings settings, ZendeskCallback<AccessToken> callback);
}
